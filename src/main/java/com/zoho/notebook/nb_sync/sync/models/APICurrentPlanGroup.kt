/*
 * Holds the details of a single current plan: store and notebook plan ids, payment frequency,
 * purchase and expiry times, platform, source, service, status, name and description.
 */
package com.zoho.notebook.nb_sync.sync.models

/**
 * Every field except grace_period is nullable and defaults to null; grace_period defaults to 0.
 */
data class APICurrentPlanGroup(
        var zoho_store_plan_id : Long? = null,
        var notebook_plan_id : String? = null,
        var payment_frequency : Int? = null,
        var purchase_time : Long? = null,
        var expiry_time : Long? = null,
        var platform : String? = null,
        var purchase_source : String? = null,
        var grace_period : Long = 0,
        var source : String? = null,
        var plan_name : String? = null,
        var service_id : String? = null,
        var service : String? = null,
        var plan_status : String? = null,
        var plan_description : String? = null
)
