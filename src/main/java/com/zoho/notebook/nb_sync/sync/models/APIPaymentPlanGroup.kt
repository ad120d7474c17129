/*
 * Groups a notebook plan id with its supported plans; entries in that array may themselves be
 * null.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIPaymentPlanGroup (
    val notebook_plan_id: String,
    val service: String? = "",
    val service_id: Long? = -1,
    val supported_plans: Array<APIPaymentPlan?>? = null
)
