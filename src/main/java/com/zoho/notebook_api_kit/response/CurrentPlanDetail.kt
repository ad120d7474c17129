/*
 * Decodes one plan record, mapping snake_case keys to camelCase properties. Every field except
 * gracePeriod is nullable and defaults to null. gracePeriod defaults to 0, so a missing
 * grace_period cannot be told apart from an explicit zero.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a data class, its equality and copy cover all fifteen properties.
 */
@Serializable
data class CurrentPlanDetail(
    var id: Long? = null,
    @SerialName("zoho_store_plan_id") var zohoStorePlanId: Long? = null,
    @SerialName("notebook_plan_id") var notebookPlanId: String? = null,
    @SerialName("payment_frequency") var paymentFrequency: Int? = null,
    @SerialName("purchase_time") var purchaseTime: Long? = null,
    @SerialName("expiry_time") var expiryTime: Long? = null,
    var platform: String? = null,
    @SerialName("purchase_source") var purchaseSource: String? = null,
    @SerialName("grace_period") var gracePeriod: Long = 0,
    var source: String? = null,
    @SerialName("plan_name") var planName: String? = null,
    @SerialName("service_id") var serviceId: String? = null,
    var service: String? = null,
    @SerialName("plan_status") var planStatus: String? = null,
    @SerialName("plan_description") var planDescription: String? = null
)
