/*
 * Pairs a docs resource id with an nb resource id, which Gson fills from snake_case keys.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

class ReUploadResourceData {
    @SerializedName("docs_resource_id")
    var docsResourceId: String? = null
        /**
         * With a private setter, outside code can read but not assign these ids.
         */
        private set
    @SerializedName("nb_resource_id")
    var nbResourceId: String? = null
        private set
}
