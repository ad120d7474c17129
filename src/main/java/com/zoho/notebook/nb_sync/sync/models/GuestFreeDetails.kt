/*
 * Pairs the payment plan groups with the plan groups for a guest.
 */
package com.zoho.notebook.nb_sync.sync.models

data class GuestFreeDetails (
    val plan_details: ArrayList<APIPaymentPlanGroup>,
    val current_plan_details: ArrayList<PlanGroupForGuest>
)
