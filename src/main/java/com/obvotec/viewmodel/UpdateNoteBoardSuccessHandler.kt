/*
 * Passes a note board success response on to the given callback and suspends until it returns.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel

suspend fun updateNoteBoardSuccessHandler(
    success: suspend (SuccessResponse<NoteBoardModel>) -> Unit,
    response: SuccessResponse<NoteBoardModel>
) {
    success(response)
}
