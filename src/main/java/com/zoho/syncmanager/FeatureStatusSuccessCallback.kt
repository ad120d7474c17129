/*
 * Adapts a plain FeatureStatusResponse handler into a suspend callback that takes a
 * SuccessResponse.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.FeatureStatusResponse

internal class FeatureStatusSuccessCallback(
    private val successCallback: (FeatureStatusResponse) -> Unit
) : suspend (SuccessResponse<FeatureStatusResponse>) -> Unit {
    override suspend fun invoke(p1: SuccessResponse<FeatureStatusResponse>) {
        // Only the response payload reaches the handler; the wrapper's progress and
        // transfer-completion fields are not passed on.
        successCallback(p1.response)
    }
}
