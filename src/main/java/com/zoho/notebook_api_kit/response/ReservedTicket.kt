/*
 * Reserved-ticket data decoded from JSON by kotlinx.serialization.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReservedTicket(
    val priceCurrency: String? = null,
    val ticketNumber: String? = null,
    val totalPrice: String? = null,
    @SerialName("@type") val type: String? = null,
    val underName: UnderName? = null
)
