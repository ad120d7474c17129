/*
 * Forwards the note board preview error response unchanged to the caller's suspending error
 * callback.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun noteBoardPreviewErrorHandler(response: ErrorResponse, error: suspend (ErrorResponse) -> Unit) {
  error.invoke(response)
}
