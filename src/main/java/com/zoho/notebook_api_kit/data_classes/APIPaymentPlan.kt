/*
 * Serializable payment plan; an omitted store plan id becomes -1 and price details null.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.Serializable

@Serializable
data class APIPaymentPlan(
    val plan_platform_id: String,
    val title: String,
    val zoho_store_plan_id: Long? = -1,
    var price_details: PriceDetails? = null
)
