package com.zoho.commons

/**
 * Options the app passes to the SDK's init, such as the fonts of its screens.
 */
class InitConfig {

    private val fonts = HashMap<Int, String?>()

    /**
     * Sets the font file, by absolute path, for a font type ([REGULAR] or [MEDIUM]).
     */
    fun setFont(fontType: Int, fontPath: String?) {
        fonts[fontType] = fontPath
    }

    fun getFont(fontType: Int): String? = fonts[fontType]

    companion object {
        const val REGULAR = 1
        const val MEDIUM = 2
    }
}
