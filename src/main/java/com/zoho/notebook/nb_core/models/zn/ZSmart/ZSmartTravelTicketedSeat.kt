/*
 * Abstract seat base with a seat number and seating type. Its nullable type maps to "@type", and
 * Gson's default settings leave that key out while it is null.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart

import com.google.gson.annotations.SerializedName

abstract class ZSmartTravelTicketedSeat {
    @SerializedName("@type")
    var type: String? = null
    var seatNumber: String? = null
    var seatingType: String? = null
}
