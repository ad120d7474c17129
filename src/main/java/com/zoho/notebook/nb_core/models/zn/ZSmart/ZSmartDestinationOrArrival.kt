/*
 * Shared fields of a place or carrier (type, name and city), with Gson reading type from the JSON
 * key "@type".
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart

import com.google.gson.annotations.SerializedName

abstract class ZSmartDestinationOrArrival {
    @SerializedName("@type")
    var type: String? = null
    var name: String? = null
    var city: String? = null
}
