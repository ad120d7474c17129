/*
 * Extension on ZSyncVM that trashes the notebook with the given id through zSyncUseCase,
 * forwarding both callbacks as given.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse

suspend fun ZSyncVM.trashNotebookCoroutine(
    noteBookID: String,
    success: suspend (SuccessResponse<TrashedNotebook>) -> Unit,
    error: suspend (ErrorResponse) -> Unit
) {
    zSyncUseCase.trashNotebook(noteBookID,
        success,
        error)
}
