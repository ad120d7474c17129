/*
 * Pairs optional plan groups with a required list of current plan groups.
 */
package com.zoho.notebook.nb_sync.sync.models

import java.util.ArrayList

data class APIPriceDetails(val plan_details: ArrayList<APIPaymentPlanGroup>? = null,
                           val current_plan_details: ArrayList<APICurrentPlanGroup>)
