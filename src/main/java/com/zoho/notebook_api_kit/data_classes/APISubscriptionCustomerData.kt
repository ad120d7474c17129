/*
 * Customer and plan fields as a kotlinx.serialization data class.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.Serializable

/**
 * Only serviceId has a default, so decoding tolerates its absence; buyerZuid alone is mutable.
 */
@Serializable
data class APISubscriptionCustomerData(
    var buyerZuid : String,
    val plancode : String,
    val serviceId : String? = null,
    val customId : String,
    val companyName : String,
    val customerName : String,
    val country : String,
    val address : String
)
