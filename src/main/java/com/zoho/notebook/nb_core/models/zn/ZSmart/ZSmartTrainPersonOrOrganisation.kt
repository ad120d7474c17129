/*
 * A named person or organisation for train bookings, with type read by Gson from the "@type" key.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart

import com.google.gson.annotations.SerializedName

class ZSmartTrainPersonOrOrganisation {
    @SerializedName("@type")
    var type: String? = null
    var name: String? = null
}
