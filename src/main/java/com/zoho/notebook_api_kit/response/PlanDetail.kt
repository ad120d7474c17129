/*
 * Decoded plan record pairing service identifiers with a nested list of SupportedPlan entries; any
 * key missing from the JSON leaves its field null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlanDetail(
    @SerialName("notebook_plan_id") val notebookPlanId: String? = null,
    @SerialName("service") val service: String? = null,
    @SerialName("service_id") val serviceId: String? = null,
    @SerialName("supported_plans") val supportedPlans: List<SupportedPlan>? = null,
)
