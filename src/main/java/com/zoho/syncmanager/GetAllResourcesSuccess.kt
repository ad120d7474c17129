/*
 * Invoked like a function, it passes the whole SuccessResponse, wrapper included, to a suspending
 * callback that may itself suspend.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardListResponse

internal class GetAllResourcesSuccess(
    private val success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit
) {
    suspend operator fun invoke(response: SuccessResponse<NoteBoardListResponse>) = success(response)
}
