/*
 * A named person or organisation with url and email, used both as a reservation's booking agent
 * and as the holder of a ticket; Gson fills type from the "@type" key.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart

import com.google.gson.annotations.SerializedName

class ZSmartFlightPersonOrOrganisation {
    @SerializedName("@type")
    var type: String? = null
    var name: String? = null
    var url: String? = null
    var email: String? = null
}
