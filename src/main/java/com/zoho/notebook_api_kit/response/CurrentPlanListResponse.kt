/*
 * Keeps current plans from plan_details apart from expired ones in expired_plan_details; each list
 * is null when its key is absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CurrentPlanListResponse : BaseResponse() {
    @SerialName("plan_details") var planDetails: List<CurrentPlanDetail>? = null
    @SerialName("expired_plan_details") var expiredPlanDetails: List<CurrentPlanDetail>? = null
}
