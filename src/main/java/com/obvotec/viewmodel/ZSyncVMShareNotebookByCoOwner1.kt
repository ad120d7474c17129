package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse

// Ignores the error.
internal suspend fun shareNotebookByCoOwner1(
    errorResponse: ErrorResponse
) {
}
