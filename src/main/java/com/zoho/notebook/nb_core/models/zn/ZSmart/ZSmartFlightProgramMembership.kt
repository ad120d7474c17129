/*
 * A member number in a named program, attached to a flight reservation, with type filled by Gson
 * from the "@type" key.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart

import com.google.gson.annotations.SerializedName

class ZSmartFlightProgramMembership {
    @SerializedName("@type")
    var type: String? = null
    var memberNumber: String? = null
    var program: String? = null
}
