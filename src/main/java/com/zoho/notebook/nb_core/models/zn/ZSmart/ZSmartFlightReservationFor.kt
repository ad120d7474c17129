/*
 * The flight being booked: gates, terminals, times, distance and stops, all kept as plain text. It
 * has four airport-or-airline parts (carrier, operator, departure and arrival) and the tickets
 * reserved on it.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart

import java.util.ArrayList

/**
 * Equality and hashing use flightNumber only, as for trains.
 */
data class ZSmartFlightReservationFor(var flightNumber: String? = null) : ZSmartTravelReservationFor() {
    var departureGate: String? = null
    var departureTerminal: String? = null
    var arrivalGate: String? = null
    var arrivalTerminal: String? = null
    var webCheckinTime: String? = null
    var boardingTime: String? = null
    var operatedFlightNumber: String? = null
    var aircraft: String? = null
    var estimatedFlightDuration: String? = null
    var flightDistance: String? = null
    var stops: String? = null
    var airline: ZSmartAirportOrAirline? = null
    var operatedBy: ZSmartAirportOrAirline? = null
    var departureAirport: ZSmartAirportOrAirline? = null
    var arrivalAirport: ZSmartAirportOrAirline? = null
    /**
     * Null when no tickets were given; each ticket carries its own holder, seat and price.
     */
    var reservedTickets: ArrayList<ZSmartFlightReservedTicket>? = null
}
