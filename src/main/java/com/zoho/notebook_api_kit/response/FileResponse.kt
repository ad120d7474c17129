/*
 * Decodes a file resource's JSON fields through kotlinx.serialization, adding them to those
 * inherited from BaseResponse.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FileResponse : BaseResponse() {
    var name: String? = null
        private set
    @SerialName("resource_id")
    var resourceId: String? = null
        private set
    var format: String? = null
        private set
    /**
     * This JSON key uses a hyphen, unlike the underscored keys beside it.
     */
    @SerialName("file-size")
    var fileSize: Int? = null
        private set
    @SerialName("docs_resource_id")
    var docsResourceId: String? = null
        private set
}
