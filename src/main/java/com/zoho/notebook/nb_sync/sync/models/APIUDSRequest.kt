package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

/**
 * The x-cli-msg of a download from the upload/download server, sent as JSON.
 */
class APIUDSRequest {
    var resource_type: String? = null
    var shared: Boolean? = null
    @SerializedName("notecard_id")
    var notecardId: String? = null
}
