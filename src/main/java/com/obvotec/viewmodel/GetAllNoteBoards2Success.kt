/*
 * Passes a note-board list success response unchanged to the caller's success callback, suspending
 * until that callback finishes.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardListResponse

internal suspend fun onNoteBoardsSuccess(
    success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit,
    response: SuccessResponse<NoteBoardListResponse>
) {
    success(response)
}
