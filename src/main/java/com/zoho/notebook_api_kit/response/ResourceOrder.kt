/*
 * Carries one resource's sort positions as a serializable record. Every field is mutable and
 * nullable, and it stays null when its JSON key is absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResourceOrder(
    @SerialName("resource_id") var resourceId: String? = null,
    var order: Double? = null,
    @SerialName("all_notes_order") var allNotesOrder: Double? = null,
    @SerialName("resource_type") var resourceType: String? = null
)
