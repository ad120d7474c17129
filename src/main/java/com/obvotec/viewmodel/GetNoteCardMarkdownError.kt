/*
 * Suspend invokable that takes an ErrorResponse and returns without acting on it.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class GetNoteCardMarkdownError {
    suspend operator fun invoke(error: ErrorResponse) {
    }
}
