/*
 * Forwards a private share of a collection inside a notebook to the sync manager, with a user list
 * request and two optional result callbacks.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UserListResponse

internal suspend fun ZSyncVM.shareCollectionCreatePrivate2(
    noteBookId: String,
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
    // The order is notebook id, then collection id, then the request. Both callbacks are wrapped
    // with ?.invoke, so a null success or error handler just drops that result.
    zSyncUseCase.syncManager.shareCollectionCreatePrivate(
        noteBookId,
        collectionId,
        shareUserListRequest,
        { success?.invoke(it) },
        { error?.invoke(it) })
}
