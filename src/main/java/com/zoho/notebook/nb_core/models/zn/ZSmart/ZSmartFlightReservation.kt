/*
 * Top level of a flight booking: its status, links to confirm, cancel, change or check in, the
 * booking agent and membership, and reservationFor, which holds the flight itself. Only the
 * constructor property takes part in the generated equals, hashCode and toString.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart

/**
 * Equality and hashing use reservationNumber only, as for trains.
 */
data class ZSmartFlightReservation(var reservationNumber: String? = null) : ZSmartTravelReservation() {
    var reservationStatus: String? = null
    var confirmReservationUrl: String? = null
    var cancelReservationUrl: String? = null
    var modifyReservationUrl: String? = null
    var checkinUrl: String? = null
    var modifiedTime: String? = null
    var bookingAgent: ZSmartFlightPersonOrOrganisation? = null
    var programMembership: ZSmartFlightProgramMembership? = null
    var reservationFor: ZSmartFlightReservationFor? = null
}
