/*
 * Passes an ErrorResponse to a caller-supplied suspend handler that runs with that response as its
 * receiver.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse

suspend fun ZSyncVM.deleteNoteBoardError(response: ErrorResponse,
                                          error: suspend ErrorResponse.() -> Unit) {
    error(response)
}
