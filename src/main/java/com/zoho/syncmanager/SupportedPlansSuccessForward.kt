package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.SupportedPlanListResponse

// Adapts the plain success callback to a suspending one
internal suspend fun supportedPlansSuccessForward(callback: (SuccessResponse<SupportedPlanListResponse>) -> kotlin.Unit, response: SuccessResponse<SupportedPlanListResponse>) {
    // The callback does not suspend, so it runs to completion before this returns.
    callback(response)
}
