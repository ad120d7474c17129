/*
 * Forwards the whole SuccessResponse holding a CoverListResponse to a stored suspending handler,
 * so an instance is called like a function.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.CoverListResponse

internal class GetNoteBoardCoversSuccess(
    private val success: suspend (SuccessResponse<CoverListResponse>) -> Unit,
) {
    suspend operator fun invoke(response: SuccessResponse<CoverListResponse>) {
        success(response)
    }
}
