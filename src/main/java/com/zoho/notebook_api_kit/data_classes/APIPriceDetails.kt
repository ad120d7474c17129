/*
 * Models a serialized price response that pairs the current plan details with optional plan
 * details.
 */
package com.zoho.notebook_api_kit.data_classes

import com.zoho.notebook_api_kit.response.CurrentPlanDetail
import com.zoho.notebook_api_kit.response.PlanDetail
import kotlinx.serialization.Serializable

/**
 * A missing plan_details key decodes to null.
 */
@Serializable
data class APIPriceDetails(
    val current_plan_details: ArrayList<CurrentPlanDetail>,
    val plan_details: ArrayList<PlanDetail>? = null,
)
