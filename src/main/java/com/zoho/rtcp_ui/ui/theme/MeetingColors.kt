/*
 * Holds the meeting UI's color palette as Compose Color values, each built from a 32-bit ARGB
 * literal whose top byte is alpha. A MeetingColors instance combines the fixed NonThemeBased set,
 * a caller-supplied ThemeBased set and an isLightTheme flag. The companion's base colors feed the
 * gradient lists in NonThemeBased.
 */
package com.zoho.rtcp_ui.ui.theme

import androidx.compose.ui.graphics.Color

/***
 * Class to hold all the colors used in the meeting UI
 */
class MeetingColors(
    val nonthemebased: NonThemeBased = NonThemeBased,
    val themebased: ThemeBased,
    val isLightTheme: Boolean,
) {

    /**
     * A single object, used as the constructor default, so every MeetingColors shares the same
     * values whatever the theme.
     */
    object NonThemeBased {
        /**
         * Stops run start to end in list order, built from the companion's constants.
         */
        val primaryGradient = listOf(
            PrimaryGradient100,
            PrimaryGradient200,
            PrimaryGradient300
        )

        /**
         * Only alpha changes across the stops: 0x8A (about 54%), then 0x45 (about 27%), then 0x00
         * (fully transparent).
         */
        val blackGradient = listOf(
            BlackGradient100,
            BlackGradient200,
            BlackGradient300
        )

        /**
         * Alpha is the top byte, so 0x99 gives black at 153/255, about 60% opacity.
         */
        val gray950 = Color(0x99000000)
        val gray900 = Color(0xCC212121)
        val gray800 = Color(0xFF333333)
        val gray750 = Color(0xFF404040)
        /**
         * gray725, gray300 and gray20 are white at alphas 0x4D, 0x40 and 0x80, not opaque grays.
         */
        val gray725 = Color(0x4DFFFFFF)
        val gray700 = Color(0xFF747474)
        val gray300 = Color(0x40FFFFFF)
        val gray20 = Color(0x80FFFFFF)
        val gray200 = Color(0xFF989898)
        val gray100 = Color(0xFFF5F5F5)
        val gray150 = Color(0xFFEAEAEA)

        val modal = Color(0x99081524)
        val muskMelon  = Color(0xFFF9AF29)
        val primaryAction = Color(0xFF4A90E2)
        val userCardBg = Color(0xCC081524)
        /**
         * The same RGB as primaryAction at alpha 0x66, which is 40% opacity.
         */
        val primaryActionDisabled = Color(0x664A90E2)

        /**
         * Holds the same value as the companion's Honey.
         */
        val honey = Color(0xFFF1BC37)
        val chillie = Color(0xFFF14848)
        val androidGreen = Color(0xFF00B774)
        val androidRed = Color(0xFFF66462)
    }

    /*
    Base colors from which the theme based palettes are built.
     */
    companion object {
        // Primary gradients
        val PrimaryGradient100 = Color(0xFF030F19) // Primary gradient start
        val PrimaryGradient200 = Color(0xFF0A1C2F) // Primary gradient mid 1
        val PrimaryGradient300 = Color(0xFF025D70) // Primary gradient end

        // Black gradients
        val BlackGradient100 = Color(0x8A000000) // Black gradient start
        val BlackGradient200 = Color(0x45000000) // Black gradient mid
        val BlackGradient300 = Color(0x00000000) // Black gradient end


        /**
         * Most of these come in Light and Dark pairs that share a base name.
         */
        val PrimaryColorLight = Color(0xFF4A90E2)
        val PrimaryColorDark = Color(0xFF466A93)
        val White1Dark = Color(0xFF0B0B0B)
        val White3Dark = Color(0xFF1C1C1C)
        /**
         * The scrims use alpha 0xCC (80%): the Light one is white, the Dark one reuses
         * White3Dark's RGB.
         */
        val White3LightScrim = Color(0xCCFFFFFF)
        val White3DarkScrim = Color(0xCC1C1C1C)
        val PrimaryWhiteDark = Color(0xE6FFFFFF)
        val SecondaryLight = Color(0xFF545454)
        val SecondaryDark = Color(0x99FFFFFF)
        val SlateGreyLight = Color(0xFFBABFCA)
        val SlateGreyDark = Color(0xFF858585)
        val Primary2Light = Color(0xFF333333)
        val Primary2Dark = Color(0xDBFFFFFF)
        val QuarterneryLight = Color(0xFF989898)
        val QuarterneryDark = Color(0x5CFFFFFF)
        val White4Light = Color(0xFFFFFFFF)
        val White4Dark = Color(0xFF262626)
        val TertiaryLight = Color(0xFF747474)
        val TertiaryDark = Color(0x75FFFFFF)
        val White2Dark = Color(0xFF121212)
        val LineGreyLight = Color(0xFFEFEFEF)
        val LineGreyDark = Color(0xFF333333)
        val GreyLight = Color(0xFFF0F0F0)
        val GreyDark = Color(0xFF404040)
        /**
         * Has a single value with no Light or Dark variant.
         */
        val Honey = Color(0xFFF1BC37)
        val CapsicumLight = Color(0xFF0A9C57)
        val CapsicumDark = Color(0xFF199158)
        val SeparatorGreyLight = Color(0xFFD8D8D8)
        val SeparatorGreyDark = Color(0xFF292929)
    }

    /***
     * Colors that change together when the theme changes
     */
    class ThemeBased(
        val primaryColor: Color,
        val white1: Color,
        val white2: Color,
        val white3: Color,
        val white3scrim: Color,
        val primaryWhite: Color,
        val primary1: Color,
        val primary2: Color,
        val secondary: Color,
        val slateGrey: Color,
        val quarternary: Color,
        val white4: Color,
        val tertiary: Color,
        val lineGrey: Color,
        val grey: Color,
        val separatorGrey: Color,
        val honey: Color,
        val capsicum: Color
    )
}
