/*
 * The seat of a flight ticket, adding nothing to its travel seat base type.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart

class ZSmartFlightTicketedSeat : ZSmartTravelTicketedSeat()
