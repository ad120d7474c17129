/*
 * Serializable cover payload: modelId is written as cover_id and fileName as filename, both
 * defaulting to null.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CoverRequest(
    @SerialName("cover_id") val modelId: String? = null,
    @SerialName("filename") val fileName : String? = null
)
