/*
 * One custom order entry: resource_id maps to remoteId, order to sortOrder and all_notes_order to
 * allNoteOrder.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomOrder(
    @SerialName("resource_id") var remoteId: String? = null,
    @SerialName("order") var sortOrder: Double? = null,
    @SerialName("all_notes_order") var allNoteOrder: Double? = null
)
