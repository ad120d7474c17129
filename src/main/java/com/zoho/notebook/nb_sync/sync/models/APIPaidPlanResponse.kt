/*
 * Response with a required code, status and message, plus nullable lists of current and expired
 * plans.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.zoho.notebook.nb_data.zusermodel.PaidPlan

data class APIPaidPlanResponse(
    val code: Int,
    val status: String,
    val message: String,
    val plan_details: ArrayList<PaidPlan>?,
    val expired_plan_details: ArrayList<PaidPlan>?
)
