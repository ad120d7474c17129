package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

// Adapts the plain error callback to a suspending one
internal suspend fun supportedPlansErrorForward(callback: (ErrorResponse) -> kotlin.Unit, response: ErrorResponse) {
    // The callback does not suspend, so it runs before returning.
    callback(response)
}
