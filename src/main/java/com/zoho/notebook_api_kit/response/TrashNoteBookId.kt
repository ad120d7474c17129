/*
 * Carries one trashed notebook's identifier, serialized under the JSON key notebook_id.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrashNoteBookId(
    @SerialName("notebook_id")
    var trashedNotebookId: String
)
