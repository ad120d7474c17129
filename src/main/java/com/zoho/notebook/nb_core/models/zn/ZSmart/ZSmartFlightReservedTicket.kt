/*
 * One ticket on a flight. Price and currency are separate strings, alongside the ticket number,
 * download and print links and boarding details. The holder is in underName and the seat in
 * ticketedSeat.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart

class ZSmartFlightReservedTicket : ZSmartTravelReservedTicket() {
    var totalPrice: String? = null
    var priceCurrency: String? = null
    var additionalTicketText: String? = null
    var ticketNumber: String? = null
    var ticketDownloadUrl: String? = null
    var ticketPrintUrl: String? = null
    var ticketToken: String? = null
    var boardingGroup: String? = null
    var mealService: String? = null
    var baggage: String? = null
    var underName: ZSmartFlightPersonOrOrganisation? = null
    var ticketedSeat: ZSmartFlightTicketedSeat? = null
}
