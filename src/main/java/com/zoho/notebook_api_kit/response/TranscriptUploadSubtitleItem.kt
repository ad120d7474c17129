/*
 * Serializable subtitle entry pairing a word with integer start and end times, encoded under the
 * JSON keys start_time and end_time.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TranscriptUploadSubtitleItem(
    @SerialName("start_time")
    val startTime: Int,
    @SerialName("end_time")
    val endTime: Int,
    val word: String
)
