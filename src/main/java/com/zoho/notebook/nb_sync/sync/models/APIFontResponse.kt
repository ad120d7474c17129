/*
 * Holds a font list reply, where only the fonts list may be null.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIFontResponse (
    val code: Int,
    val fonts: List<Font>?,
    val message: String,
    val status: String
)
