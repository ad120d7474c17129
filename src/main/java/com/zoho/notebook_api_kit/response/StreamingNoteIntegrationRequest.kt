/*
 * Request body with a recording URL, an embed source, and a MIME type sent under the key
 * content_type.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StreamingNoteIntegrationRequest(
    @SerialName("recording_url") var recordingUrl: String? = null,
    @SerialName("embed_source") var embedSource: String? = null,
    @SerialName("content_type") var mimeType: String? = null
)
