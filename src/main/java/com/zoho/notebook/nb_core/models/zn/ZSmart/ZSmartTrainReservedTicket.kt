/*
 * A reserved train ticket that pairs a seat with the person or organisation it is booked under.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart

class ZSmartTrainReservedTicket: ZSmartTravelReservedTicket() {
    var ticketedSeat: ZSmartTrainTicketedSeat? = null
    var underName: ZSmartTrainPersonOrOrganisation? = null
}
