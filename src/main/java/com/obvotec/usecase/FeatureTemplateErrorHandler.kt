/*
 * Passes the error response unchanged to a plain, non-suspending receiver callback.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun featureTemplateErrorHandler(response: ErrorResponse, receiver: (ErrorResponse) -> Unit) {
  receiver.invoke(response)
}
