package com.obvotec.usecase

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.FeatureTemplateListResponse

/**
 * Placeholder success handler for share detail results; handle ignores the response and returns
 * Unit.
 */
internal class SharedNoteShareDetailSuccessHandler {
    // No action is taken on the response.
    suspend fun handle(response: SuccessResponse<FeatureTemplateListResponse>) = Unit
}
