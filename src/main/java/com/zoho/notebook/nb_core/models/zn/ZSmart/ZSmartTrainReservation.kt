/*
 * Train booking record that adds a ticket number, booking quota and journey details to the travel
 * reservation base.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart

data class ZSmartTrainReservation(var ticketNumber:String? = null): ZSmartTravelReservation() {
    var reservationFor: ZSmartTrainReservationFor? = null
    var bookingQuota: String? = null

}
