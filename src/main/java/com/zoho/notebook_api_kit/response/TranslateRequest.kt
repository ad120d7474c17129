package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for a translation. All fields are optional and omitted from the JSON when null.
 */
@Serializable
data class TranslateRequest(
    @SerialName("source_content") val sourceContent: String? = null,
    @SerialName("source_language") val sourceLanguage: String? = null,
    @SerialName("translated_language") val translatedLanguage: String? = null,
    @SerialName("notecard_id") val notecardId: String? = null,
    @SerialName("resource_id") val resourceId: String? = null,
    @SerialName("is_shared") val isShared: Boolean? = null
)
