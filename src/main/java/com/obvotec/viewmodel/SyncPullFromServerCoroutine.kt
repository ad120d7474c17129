/*
 * Extension on ZSyncVM that starts a pull from the server through zSyncUseCase, passing both
 * callbacks through unchanged.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse

suspend fun ZSyncVM.syncPullFromServerCoroutine(
    success: suspend (SuccessResponse<SyncDataResponse>) -> Unit,
    error: suspend (ErrorResponse) -> Unit
) {
    zSyncUseCase.syncPullFromServer(
        success,
        error)
}
