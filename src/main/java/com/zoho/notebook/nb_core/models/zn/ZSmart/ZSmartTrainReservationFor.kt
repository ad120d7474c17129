/*
 * Journey details of a train booking. Train name, stations, distance and reserved tickets are
 * added to the departure and arrival times it inherits.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart

import java.util.ArrayList

/**
 * The generated equals, hashCode and copy use only trainNumber, so two journeys with the same
 * number but different stations are equal.
 */
data class ZSmartTrainReservationFor(var trainNumber: String? = null) : ZSmartTravelReservationFor() {
    var trainName: String? = null
    var departureStation: ZSmartTrainStation? = null
    var arrivalStation: ZSmartTrainStation? = null
    var travelDistance: String? = null
    var reservedTickets : ArrayList<ZSmartTrainReservedTicket>? = null
}
