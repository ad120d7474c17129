package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse

// Ignores the error.
internal suspend fun shareNoteCreatePrivate1(
    error: ErrorResponse
) {
}
