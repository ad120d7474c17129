/*
 * Holds one purchasable plan; when the store plan id or payment frequency is omitted, each
 * defaults to -1 rather than null.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIPaymentPlan (
    val plan_platform_id: String,
    val title: String,
    val zoho_store_plan_id: Long? = -1,
    var price_details: PriceDetails? = null,
    var payment_frequency: Int? = -1

)
