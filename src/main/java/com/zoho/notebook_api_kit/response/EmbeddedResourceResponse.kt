/*
 * Maps an embedded resource's JSON payload through kotlinx.serialization, extending BaseResponse.
 * Every field has a default, so a missing key decodes as null or false.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class EmbeddedResourceResponse : BaseResponse() {

    var name: String? = null

    // Local-only value, never read from or written to JSON
    @Transient
    var order: Int? = null

    /**
     * With no SerialName, the JSON key is the property name itself, "resource_status".
     */
    var resource_status: Int? = null

    var docs_resource_id: String? = null

    var docs_domain: Int? = null

    @SerialName("resource_id")
    var resourceId: String? = null

    @SerialName("format")
    var format: String? = null

    /**
     * The hyphenated JSON key cannot be a Kotlin identifier, so SerialName maps it to fileSize.
     */
    @SerialName("file-size")
    var fileSize: Long? = null

    /**
     * The JSON key keeps the property's own casing.
     */
    @SerialName("isKeyWordsAvailable")
    var isKeyWordsAvailable: Boolean = false

    @SerialName("ocr_resource_details")
    var ocrResourceDetails: OcrResourceDetails? = null

    @SerialName("transcript_available")
    var isTranscriptAvailable: Boolean = false

    @SerialName("mind_map_available")
    var isMindMapAvailable: Boolean = false

    @SerialName("original_resource_id")
    var originalResourceId: String? = null

    @SerialName("embed_source")
    var embedSource: String? = null

    @SerialName("recording_url")
    var recordingUrl: String? = null

    @SerialName("template_id")
    var templateId: String? = null
}
