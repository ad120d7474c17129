/*
 * Response listing PlanDetail entries under plan_details, null when absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SupportedPlanListResponse : BaseResponse() {
    @SerialName("plan_details") var planDetails: List<PlanDetail>? = null
}
