/*
 * Forwards the full SuccessResponse, envelope included, to a suspending callback, so the callback
 * can itself suspend within the invoking coroutine.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.DeleteNoteBoardResponse

class DeleteNoteBoardSuccess(
    private val success: suspend (SuccessResponse<DeleteNoteBoardResponse>) -> Unit
    ) {
    suspend operator fun invoke(response: SuccessResponse<DeleteNoteBoardResponse>) {
        success.invoke(response)
    }
}
