/*
 * Handles an email-in address error by throwing NullPointerException, ignoring the response.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

suspend fun emailInToAddressErrorHandler(response: ErrorResponse) {
    throw NullPointerException()
}
