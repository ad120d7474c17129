/*
 * Accepts an ErrorResponse via a suspend operator call, with an empty body.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class ShareNoteByCoOwnerError  {
    suspend operator fun invoke(response: ErrorResponse) {
    }
}
