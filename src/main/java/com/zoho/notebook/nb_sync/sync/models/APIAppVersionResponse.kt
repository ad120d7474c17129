package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

/**
 * The latest app version the server offers for a platform.
 */
class APIAppVersionResponse {
    @SerializedName("appid")
    var app_id: String? = null
    var platform: String? = null
    var latest_version: String? = null
    var status: String? = null
    var is_skippable: Boolean = false
}
