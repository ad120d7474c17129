/*
 * Wraps a suspending success callback in a named function object and passes each SuccessResponse
 * holding a NoteBoardReorderResponse through whole, so the callback sees the wrapper too.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardReorderResponse

internal class ReorderNoteBoardSuccess(private val success: suspend (SuccessResponse<NoteBoardReorderResponse>)->Unit) : suspend (SuccessResponse<NoteBoardReorderResponse>) -> Unit {

    override suspend operator fun invoke(response: SuccessResponse<NoteBoardReorderResponse>) {
        return success.invoke(response)
    }
}
