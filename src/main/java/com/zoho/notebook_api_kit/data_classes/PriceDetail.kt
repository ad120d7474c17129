/*
 * Serializable price record; every field is a nullable string defaulting to null.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only currencyCode and paymentMode use snake_case JSON keys.
 */
@Serializable
data class PriceDetail(
    var price: String? = null,
    @SerialName("currency_code")
    var currencyCode: String? = null,
    var numberOfUnits:String? = null,
    var unit: String? = null,
    @SerialName("payment_mode")
    var paymentMode: String? = null,
    var formattedPrice: String? = null
)
