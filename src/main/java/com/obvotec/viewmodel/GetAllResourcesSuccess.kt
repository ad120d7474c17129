/*
 * Passes a resource fetch success response unchanged to the caller's success callback, suspending
 * until that callback returns.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardListResponse

internal suspend fun onAllResourcesSuccess(
    success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit,
    response: SuccessResponse<NoteBoardListResponse>
) {
    success(response)
}
