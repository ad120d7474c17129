/*
 * Holds flight reservation details decoded by kotlinx.serialization, with each JSON key bound
 * explicitly through SerialName.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReservationFor(
    @SerialName("airline")
    val airline: Airline? = null,
    @SerialName("arrivalAirport")
    val arrivalAirport: ArrivalAirport? = null,
    @SerialName("arrivalTime")
    val arrivalTime: String? = null,
    @SerialName("departureAirport")
    val departureAirport: DepartureAirport? = null,
    @SerialName("departureTime")
    val departureTime: String? = null,
    @SerialName("flightNumber")
    val flightNumber: String? = null,
    @SerialName("reservedTickets")
    val reservedTickets: List<ReservedTicket>? = null,
    @SerialName("@type")
    val type: String? = null
)
