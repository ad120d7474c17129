/*
 * Passes the ErrorResponse unchanged to the supplied receiver; callable only within this file.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse

private suspend fun saveToWriterErrorHandler(
    receiver: (ErrorResponse) -> Unit,
    response: ErrorResponse,
) {
    receiver.invoke(response)
}
