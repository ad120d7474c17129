/*
 * Immutable feature log record; id defaults to null, while the other fields must be supplied.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIMicsLog(
    val id: Long? = null,
    val feature_name: String,
    val sub_feature: String,
    val segment_by: String,
    val timestamp: Long
)
