/*
 * Serializable sort positions for one resource id; both order values default to null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class APISortOrder(
    val resource_id: String,
    val order: Double? = null,
    val all_notes_order: Double? = null
)
