/*
 * Receives a successful feature-template list response and discards it, so a success needs no
 * follow-up here.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.FeatureTemplateListResponse

internal class ZSyncEventHandlingUseCaseOnSubscriptionDelete2() {
    suspend operator fun invoke(it: SuccessResponse<FeatureTemplateListResponse>){
        // Success is ignored.
    }
}
