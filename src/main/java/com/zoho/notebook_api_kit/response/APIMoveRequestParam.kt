/*
 * Holds the same three nullable fields as APIMoveNoteInGroupRequest under the same JSON keys, but
 * declares them in a different order, so keys are encoded in that order.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class APIMoveRequestParam(
    @SerialName("to_notebook_id") var toNotebookId: String? = null,
    @SerialName("to_collection_id") var toCollectionId: String? = null,
    var ids: List<ResourceOrder>? = null
)
