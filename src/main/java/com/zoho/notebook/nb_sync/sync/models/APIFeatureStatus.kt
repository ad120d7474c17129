/*
 * Holds a feature-status reply whose nullable fields default to -1, empty or false.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIFeatureStatus(
    var code: Int? = -1,
    var status: String? = "",
    var message: String? = "",
    var feature_status : Boolean? = false,
    var is_token_available : Boolean? = false
)
