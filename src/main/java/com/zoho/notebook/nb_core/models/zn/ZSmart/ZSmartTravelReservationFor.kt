/*
 * Abstract base for the booked trip. Gson reads and writes type under the "@type" JSON key, and
 * type starts as Flight.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart

import com.google.gson.annotations.SerializedName

abstract class ZSmartTravelReservationFor {
    @SerializedName("@type")
    var type: String = "Flight"
    var departureTime: String? = null
    var arrivalTime: String? = null
}
