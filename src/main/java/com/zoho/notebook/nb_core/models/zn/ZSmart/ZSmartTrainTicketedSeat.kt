/*
 * Seat on a train ticket. Coach and status are added to the inherited seat number and seating
 * type.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart

class ZSmartTrainTicketedSeat: ZSmartTravelTicketedSeat() {
    var coach: String? = null
    var status: String? = null
}
