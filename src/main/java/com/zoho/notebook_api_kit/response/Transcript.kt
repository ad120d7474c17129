/*
 * One transcribed word with its start and end times as Doubles; all fields are optional.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Transcript(
    @SerialName("end_time") var endTime: Double? = null,
    @SerialName("start_time") var startTime: Double? = null,
    var word: String? = null
)
