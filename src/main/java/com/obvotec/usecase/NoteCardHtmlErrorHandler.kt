/*
 * Accepts a note card HTML error response; the body takes no action on it.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun noteCardHtmlErrorHandler(response: ErrorResponse) {
}
