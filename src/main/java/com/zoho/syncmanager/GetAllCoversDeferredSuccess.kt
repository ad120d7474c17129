/*
 * Unwraps the SuccessResponse and passes only its CoverListResponse payload to a non-suspending
 * callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.CoverListResponse

internal suspend fun getAllCoversDeferredSuccess(
    response: SuccessResponse<CoverListResponse>,
    successCallback: (CoverListResponse) -> Unit
) {
    successCallback(response.response)
}
