package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

/**
 * What the update prompt for a version says and whether the update is forced.
 */
class APIAppVersionDetailResponse {
    var code: Int = 0
    var status: String? = null
    var message: String? = null
    @SerializedName("appid")
    var app_id: String? = null
    var platform: String? = null
    var current_version: String? = null
    var locale: String? = null
    var title: String? = null
    var version_message: String? = null
    var positive_action: String? = null
    var negative_action: String? = null
    var force_update: Boolean = false
}
