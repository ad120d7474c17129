/*
 * Kotlinx-serializable upload payload bundling subtitle items, transcript word items, a words
 * string, an integer duration and a language.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class TranscriptUploadBody(
    val subtitle: List<TranscriptUploadSubtitleItem>,
    val words: String,
    val transcript: List<TranscriptUploadWordItem>,
    val duration: Int,
    val language: String
)
