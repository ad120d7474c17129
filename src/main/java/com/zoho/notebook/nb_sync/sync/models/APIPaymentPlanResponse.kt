/*
 * Wraps a status code and message around the plan groups; generated equality compares that array
 * by reference.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIPaymentPlanResponse(
    val code: Int,
    val status: String,
    val message: String,
    val plan_details: Array<APIPaymentPlanGroup>
) {
}
