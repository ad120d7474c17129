/*
 * Hands the full SuccessResponse wrapping a PlanDetailResponse to the callback without unwrapping
 * or checking it.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.PlanDetailResponse

internal suspend fun planDetailSuccess(
    callback: (SuccessResponse<PlanDetailResponse>) -> Unit,
    response: SuccessResponse<PlanDetailResponse>
) {
    callback.invoke(response)
}
