package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Single word-level transcript item.
 *
 * JSON example:
 * { "start_time": 0.0, "end_time": 1.5, "word": "Hello" }
 */
@Serializable
data class TranscriptUploadWordItem(
    @SerialName("start_time") val startTime: Double,
    @SerialName("end_time") val endTime: Double,
    val word: String
)
