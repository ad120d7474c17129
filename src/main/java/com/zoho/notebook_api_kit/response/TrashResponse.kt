/*
 * Trash contents: the ZNNotebook and ZNNoteCard lists read from notebooks and notecards, both
 * nullable.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TrashResponse : BaseResponse() {
    @SerialName("notebooks") var znNotebookList: List<ZNNotebook>? = null
    @SerialName("notecards") var znNoteCardList: List<ZNNoteCard>? = null
}
