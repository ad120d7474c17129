package com.zoho.notebook.nb_core.models

/**
 * A font the editor offers: its display name, the font file it loads (fontValue) and the name
 * the server knows it by.
 */
class EditorFont(var fontName: String?, var fontValue: String?) {
    var apiFontName: String? = null
    var isPaid: Boolean = false
    var isCommonFont: Boolean = false
}
