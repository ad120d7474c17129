package com.zoho.notebook.nb_core.models.zn.ZSmart

/**
 * An airport, or the airline of a flight; the code is the IATA one.
 */
class ZSmartAirportOrAirline : ZSmartDestinationOrArrival() {
    var iataCode: String? = null
}
