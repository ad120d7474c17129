/*
 * Asks the sync manager to share a collection by co-owner with the given user list. Either
 * callback may be null, and then that outcome reports to no one.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse

internal suspend fun ZSyncVM.shareCollectionByCoOwner2(
    collectionId: String,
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
){
    // Each nullable callback is wrapped in a non-null lambda that calls it through ?.invoke. If
    // the handler is null, that outcome does nothing and the call still goes ahead.
    zSyncUseCase.syncManager.shareCollectionByCoOwner(
collectionId,
shareUserListRequest,
{ success?.invoke(it) },
{ error?.invoke(it) })
}
