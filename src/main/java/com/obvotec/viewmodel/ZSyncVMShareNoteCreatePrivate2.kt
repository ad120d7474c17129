/*
 * Forwards a private note share to the sync manager, with the notebook id, note card id, user list
 * and location flag. The optional callbacks report the outcome.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse

internal suspend fun ZSyncVM.shareNoteCreatePrivate2(
    notebookId: String,
    noteCardId: String,
    sharedUserListRequest: ShareUserListRequest,
    isLocationUpdated: Boolean,
    success:
        (
        suspend (
            SuccessResponse<UserListResponse>
        )
        -> Unit
    )?,
    error:
        (suspend (errorResponse: ErrorResponse) -> Unit)?,
) {
    // isLocationUpdated is passed on exactly as given. Each callback is called through ?.invoke,
    // so a null handler makes that result a no-op.
    zSyncUseCase.syncManager.shareNoteCreatePrivate(
notebookId,
noteCardId,
sharedUserListRequest,
isLocationUpdated,
{ success?.invoke(it) },
{ error?.invoke(it) }
    )
}
