/*
 * Models a notebook-trash reply: trashed ids under the JSON key notebooks, plus failures.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Either list stays null when its key is absent.
 */
@Serializable
data class TrashNoteBookResponse(
    @SerialName("notebooks")
    var trashedNotebookIdList: List<TrashNoteBookId>? = null,
    var failures: List<Failure>? = null
) : BaseResponse()
