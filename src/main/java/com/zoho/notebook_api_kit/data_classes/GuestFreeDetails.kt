/*
 * Groups plan details with current plan details for a guest, for serialization.
 */
package com.zoho.notebook_api_kit.data_classes

import com.zoho.notebook_api_kit.response.PlanDetail
import kotlinx.serialization.Serializable

/**
 * Neither list has a default, so decoding needs both fields present.
 */
@Serializable
data class GuestFreeDetails(
    val plan_details: ArrayList<PlanDetail>,
    val current_plan_details: ArrayList<CurrentPlanDetailForGuest>
)
