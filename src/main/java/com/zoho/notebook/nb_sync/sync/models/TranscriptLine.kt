/*
 * Pairs one timestamp string with its text; the deserializer builds one per subtitle entry.
 */
package com.zoho.notebook.nb_sync.sync.models

data class TranscriptLine(
    val timestamp: String,
    val text: String
)
