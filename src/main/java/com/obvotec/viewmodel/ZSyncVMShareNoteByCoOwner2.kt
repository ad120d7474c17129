/*
 * Sends a note card and its user list to the sync manager's deferred co-owner share call, with two
 * optional callbacks that get the result.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse

internal suspend fun ZSyncVM.shareNoteByCoOwner2(
    noteCardId: String,
    shareUserListRequest: ShareUserListRequest,
    success:
        (
        suspend (
            SuccessResponse<UserListResponse>
        )
        -> Unit
    )?,
    error:
        (suspend (errorResponse: ErrorResponse) -> Unit)?,
)  {
    // The lambdas call success or error through ?.invoke, so passing null for either one ignores
    // that outcome rather than needing a handler.
    zSyncUseCase.syncManager.shareNoteByCoOwnerDeferred(
noteCardId,
shareUserListRequest,
{ success?.invoke(it) },
{ error?.invoke(it) }
    )
}
