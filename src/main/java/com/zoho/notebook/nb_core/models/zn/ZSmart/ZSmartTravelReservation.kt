/*
 * Abstract base for travel bookings that adds a booking time, kept as a string, to the shared
 * content base.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart

abstract class ZSmartTravelReservation : ZSmartContentBase() {
    var bookingTime: String? = null

}
