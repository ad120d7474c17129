/*
 * Passes a successful SuccessResponse<DeleteNoteBoardResponse> to the caller-supplied suspend
 * handler, which receives it as its receiver.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.DeleteNoteBoardResponse

suspend fun ZSyncVM.deleteNoteBoardSuccess(response: SuccessResponse<DeleteNoteBoardResponse>,
                                            success: suspend SuccessResponse<DeleteNoteBoardResponse>.() -> Unit) {
    // Calling the receiver lambda with response binds it as this, and this function returns only
    // after the handler completes.
    success(response)
}
