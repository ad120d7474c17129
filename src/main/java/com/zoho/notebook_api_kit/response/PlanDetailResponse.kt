/*
 * Plan details: id, name, description and banner URL, each a nullable string read from its
 * snake_case JSON key.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlanDetailResponse : BaseResponse() {
    @SerialName("notebook_plan_id") var notebookPlanId: String? = null
    @SerialName("plan_name") var planName: String? = null
    @SerialName("plan_description") var planDescription: String? = null
    @SerialName("plan_banner_url") var planBannerUrl: String? = null
}
