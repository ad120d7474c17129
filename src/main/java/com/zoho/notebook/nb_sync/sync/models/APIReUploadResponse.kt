/*
 * All four properties start null and have private setters, so only this class or reflective
 * deserialization such as Gson can fill them.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

class APIReUploadResponse {
    var code: Int? = null
        private set
    var message: String? = null
        private set
    /**
     * Maps the JSON key resource_ids onto this camel-case property.
     */
    @SerializedName("resource_ids")
    var resourceIds: List<ReUploadResourceData>? = null
        private set
    var status: String? = null
        private set
}
