/*
 * Serializable record of one resource's ordering values; every field is optional and defaults to
 * null when absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class APISortOrderParams(
    val resource_id: String?  = null,
    val parent_id: String? = null,
    val order: Double? = null,
    val all_notes_order: Double? = null,
    val resource_type: String? = null

)
