/*
 * Forwards the whole SuccessResponse holding a NoteBoardModel to a stored suspending handler, so
 * an instance is called like a function.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel

internal class GetNoteBoardPreviewSuccess(
    private val success: suspend (SuccessResponse<NoteBoardModel>) -> Unit,
) {
    suspend operator fun invoke(response: SuccessResponse<NoteBoardModel>) {
        success(response)
    }
}
