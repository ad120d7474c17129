/*
 * Extension on ZSyncVM that shares a notebook as co-owner. It hands the notebook id, the user list
 * request and both callbacks straight to the sync manager, with nothing changed.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse

suspend fun ZSyncVM.shareNotebookByCoOwnerCoroutine(
    notebookId: String,
    shareUserListRequest: ShareUserListRequest,
    success: suspend (SuccessResponse<SharedUsers>) -> Unit,
    error: suspend (ErrorResponse) -> Unit
) {
    zSyncUseCase.syncManager.shareNotebookByCoOwner(
        notebookId,
        shareUserListRequest,
        success,
        error)
}
