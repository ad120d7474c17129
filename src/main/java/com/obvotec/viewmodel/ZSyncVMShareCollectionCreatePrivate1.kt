package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse

// Ignores the error.
internal suspend fun shareCollectionCreatePrivate1(
    error: ErrorResponse
) {
}
