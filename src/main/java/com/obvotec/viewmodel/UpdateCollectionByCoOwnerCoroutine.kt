/*
 * Extension on ZSyncVM that forwards a co-owner collection update for one notebook id to
 * zSyncUseCase, along with both callbacks.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse

suspend fun ZSyncVM.updateCollectionByCoOwnerCoroutine(
    notebookId: String,
    success: suspend (response: SuccessResponse<NotebookCollaborator>) -> Unit,
    error: suspend (response: ErrorResponse) -> Unit = { updateCollectionByCoOwnerErrorHandler(it) }
) {
    zSyncUseCase.updateCollectionByCoOwner(notebookId,
        success,
        error)
}
