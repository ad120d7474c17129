/*
 * Serializable pair of optional price details, actual and discounted, both null by default.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.Serializable

@Serializable
data class PriceDetails(
    var actual_price_details: PriceDetail? = null,
    var discount_price_details: PriceDetail? = null
)
