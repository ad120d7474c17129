/*
 * Passes the whole SuccessResponse, not just its NoteBoardListResponse payload, to a suspending
 * callback and waits for it.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardListResponse

internal suspend fun getAllNoteBoardsSuccess(
    response: SuccessResponse<NoteBoardListResponse>,
        successCallback: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit
) {
    successCallback.invoke(response)
}
