/*
 * Wraps a suspend lambda as a suspend handler for SuccessResponse with a nullable
 * FeatureTemplateListResponse payload.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.FeatureTemplateListResponse

class FeatureMetaForUserSuccessCallback(private val successCallback: suspend (successResponse: SuccessResponse<FeatureTemplateListResponse?>) -> Unit) : suspend (SuccessResponse<FeatureTemplateListResponse?>) -> Unit {
    override suspend fun invoke(successResponse: SuccessResponse<FeatureTemplateListResponse?>) {
        // The whole SuccessResponse is forwarded without unwrapping, so the lambda reads the
        // response itself and must handle null.
        successCallback.invoke(successResponse)
    }
}
