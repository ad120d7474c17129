/*
 * Collects asset file names in one object: fifteen font file names and two .bin file names, each
 * held as a plain val, plus two lists that gather them. Object properties are initialized in
 * textual order, so a name must be declared above any list that reads it.
 */
package com.zoho.syncmanager.util

object CommonUtils {
    val FONT_ALEGREYA_REGULAR = "Alegreya-Regular.ttf"
    val FONT_LATO_REGULAR = "lato-regular.ttf"
    val FONT_LIBREBASKERVILLE_ITALIC = "LibreBaskerville-Italic.ttf"
    val FONT_NOTO_SANS_REGULAR = "NotoSans-Regular.ttf"
    val FONT_NOTO_SANS_BOLD = "NotoSans-Bold.ttf"
    val FONT_OPEN_SANS_REGULAR = "OpenSans-Regular.ttf"
    val FONT_ROBOTO_REGULAR = "Roboto-Regular.ttf"
    val FONT_ROBOTO_BOLD = "Roboto-Bold.ttf"
    val FONT_PTSERIF_REGULAR = "PT_Serif-Web-Regular.ttf"
    val FONT_MONTSERRAT_REGULAR = "Montserrat-Regular.ttf"
    val FONT_NOTOSERIF_REGULAR = "NotoSerif-Regular.ttf"
    val FONT_PTSANS_REGULAR = "PTC55F_W.ttf"
    val FONT_QUATTROCENTO_REGULAR = "Quattrocento-Regular.ttf"
    val FONT_RUDA_REGULAR = "Ruda-Regular.ttf"
    val FONT_UBUNTU_REGULAR = "Ubuntu-Regular.ttf"
    val BIN_EN_SENT = "en_sent.bin"
    val BIN_EN_TOKEN = "en_token.bin"

    /**
     * The order here differs from declaration order (Montserrat and Noto Serif come before PT
     * Serif), so any index into FONTS follows this list, not the vals above.
     */
    val FONTS = listOf(
        FONT_ALEGREYA_REGULAR,
        FONT_LATO_REGULAR,
        FONT_LIBREBASKERVILLE_ITALIC,
        FONT_NOTO_SANS_REGULAR,
        FONT_NOTO_SANS_BOLD,
        FONT_OPEN_SANS_REGULAR,
        FONT_ROBOTO_REGULAR,
        FONT_MONTSERRAT_REGULAR,
        FONT_NOTOSERIF_REGULAR,
        FONT_PTSERIF_REGULAR,
        FONT_PTSANS_REGULAR,
        FONT_QUATTROCENTO_REGULAR,
        FONT_RUDA_REGULAR,
        FONT_UBUNTU_REGULAR
    )

    val BINS = listOf(
        BIN_EN_SENT,
        BIN_EN_TOKEN
    )
}
