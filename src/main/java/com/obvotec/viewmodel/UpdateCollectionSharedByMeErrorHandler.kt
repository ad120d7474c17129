package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse

// Default error callback; the error is ignored.
fun updateCollectionSharedByMeErrorHandler(
    response: ErrorResponse
) {
}
