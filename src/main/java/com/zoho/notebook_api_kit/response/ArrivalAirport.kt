/*
 * Serializable arrival airport record; every field defaults to null, so absent JSON keys still
 * decode.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArrivalAirport(
    val city: String? = null,
    val iataCode: String? = null,
    val name: String? = null,
    @SerialName("@type")
    val type: String? = null
)
