package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope

// Errors are ignored.
suspend fun ZSyncVM.removeUsersFromCollectionByCoOwner(
        zuid: Long,
        collectionId: String,
        success: suspend (SuccessResponse) -> Unit,
        scope: CoroutineScope
) = removeUsersFromCollectionByCoOwner(zuid, collectionId, { _: ErrorResponse -> }, success, scope)
