/*
 * Serializable body carrying a list of ResourceOrder entries and the target notebook and
 * collection ids; every field is optional and defaults to null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class APIMoveNoteInGroupRequest(
    var ids: List<ResourceOrder>? = null,
    @SerialName("to_notebook_id")var toNotebookId: String? = null,
    @SerialName("to_collection_id")var toCollectionId: String? = null
)
