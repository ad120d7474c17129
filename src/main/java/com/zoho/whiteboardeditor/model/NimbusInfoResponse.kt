/*
 * Gson-mapped response with a signature and an "access-policy" value, both declared with empty
 * defaults.
 */
package com.zoho.whiteboardeditor.model

import com.google.gson.annotations.SerializedName

data class NimbusInfoResponse(
    @SerializedName("signature") val signature: String = "",
    @SerializedName("access-policy") val accessPolicy: String = ""
)
