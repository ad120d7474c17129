/*
 * Holds a decoded transcript reply: transcript entries, a words string, subtitle lines and a
 * language.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key absent from the payload decodes as null instead of
 * failing.
 */
@Serializable
data class TranscriptResponse(
    @SerialName("transcript")
    val transcript: List<Transcript>? = null,
    @SerialName("words")
    val words: String? = null,
    @SerialName("subtitle")
    val subtitle: List<TranscriptLine>? = null,
    @SerialName("language")
    val language: String? = null
) : BaseResponse()
