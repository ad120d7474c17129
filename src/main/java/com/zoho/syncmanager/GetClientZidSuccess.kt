/*
 * Unwraps the SuccessResponse on invoke and passes only its inner ZUIDForFeatureResponse to a
 * plain, non-suspending callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZUIDForFeatureResponse

internal class GetClientZidSuccess(
    private val successCallback: (ZUIDForFeatureResponse) -> Unit
) {
    suspend operator fun invoke(response: SuccessResponse<ZUIDForFeatureResponse>) {
        successCallback(response.response)
    }
}
