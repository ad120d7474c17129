/*
 * Immutable value holding a font's names, source locations and numeric type.
 */
package com.zoho.notebook.nb_sync.sync.models

data class Font (
        val api_name: String,
        val display_name: String,
        val font_src: String,
        val font_ttf_src: String,
        val type: Int
)
