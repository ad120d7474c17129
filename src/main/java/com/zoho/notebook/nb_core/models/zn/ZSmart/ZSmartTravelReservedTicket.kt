/*
 * Open base for tickets. Its type is written under the "@type" JSON key and starts as Ticket.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart

import com.google.gson.annotations.SerializedName

open class ZSmartTravelReservedTicket {
    @SerializedName("@type")
    var type: String = "Ticket"
}
