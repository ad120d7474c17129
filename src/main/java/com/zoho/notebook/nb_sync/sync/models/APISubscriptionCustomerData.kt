/*
 * Groups buyer, plan and customer details; every field is a required non-null string without a
 * default.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APISubscriptionCustomerData(
        val buyerZuid: String,
        val plancode:String,
        val serviceId:String,
        val customId:String,
        val companyName:String,
        val customerName:String,
        val country:String,
        val address:String,
)
