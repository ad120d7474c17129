/*
 * An immutable result holding transcript words, subtitle lines and language alongside code, status
 * and message, all of them nullable.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APITranscriptResponse(val code: Int?, val message: String?, val status: String?, val transcript: List<Word>?, val words: String?, val subtitle: List<TranscriptLine>?, val language: String?)
