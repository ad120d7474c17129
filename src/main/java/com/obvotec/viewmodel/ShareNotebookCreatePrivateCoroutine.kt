/*
 * Extension on ZSyncVM that shares a notebook privately through the sync manager, passing every
 * argument through unchanged.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * If no error callback is given, errors go to shareNotebookCreatePrivateErrorHandler, whose body
 * is empty, so failures are dropped.
 */
suspend fun ZSyncVM.shareNotebookCreatePrivateCoroutine(
    notebookId: String,
    shareUserListRequest: ShareUserListRequest,
    success: suspend (SuccessResponse<SharedUsers>) -> Unit,
    error: suspend (ErrorResponse) -> Unit = { shareNotebookCreatePrivateErrorHandler(it) }
) {
    zSyncUseCase.syncManager.shareNotebookCreatePrivate(
        notebookId,
        shareUserListRequest,
        success,
        error)
}
