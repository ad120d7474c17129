/*
 * Holds one paid plan's details as a mutable record that can be built with no arguments and filled
 * in field by field.
 */
package com.zoho.notebook.nb_data.zusermodel

/**
 * Every field but grace_period is nullable and defaults to null, while grace_period defaults to 0;
 * equality and hashCode use all fifteen fields.
 */
data class PaidPlan(
        var id : Long? = null,

        var zoho_store_plan_id : Long? = null,
        var notebook_plan_id: String? = null,
        var payment_frequency: Int? = null,
        var purchase_time: Long? = null,
        var expiry_time: Long? = null,
        var platform: String? = null,
        var purchase_source: String? = null,
        var grace_period : Long = 0,
        var source : String? = null,
        var plan_name : String? = null,
        var service_id : String? = null,
        var service : String? = null,
        var plan_status : String? = null,
        var plan_description : String? = null
)
