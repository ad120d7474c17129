/*
 * Supplies meeting screens with a light or dark color set and a base text style through
 * composition locals. MeetingTheme builds the color set with meetingColors, wraps its content in
 * MaterialTheme, and provides both the colors and a TextStyle to everything below it. Descendants
 * read the colors through the MaterialTheme.meetingColors extension. Outside any MeetingTheme,
 * that extension returns the light set from the local's default factory.
 */
package com.zoho.rtcp_ui.ui.theme

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Because this is a static local, a new provided value recomposes the whole provided subtree
 * rather than only its readers. The default factory is used only when no provider sits above the
 * reader.
 */
val LocalMeetingColors = staticCompositionLocalOf { meetingColors(isLightTheme = true) }

@Composable
internal fun MeetingTheme(isLightTheme: Boolean, useAppFont: Boolean = false, content: @Composable () -> Unit) {
    // Keyed on isLightTheme, so the same instance is kept across recompositions and the subtree is
    // invalidated only when the flag flips.
    val meetingColors = remember(isLightTheme) { meetingColors(isLightTheme) }
    // With no arguments, this inherits the enclosing Material colors, typography and shapes, or
    // the library defaults when there are none. The meeting colors are not fed into it.
    MaterialTheme {
        // This is read here because a composition local cannot be read inside remember's
        // non-composable lambda.
        val context = LocalContext.current
        CompositionLocalProvider(
            LocalMeetingColors provides meetingColors,
            LocalTextStyle provides remember(useAppFont) {
                val fontFamily =
                    if (useAppFont) {
                        getRobotoFontFamily(context)
                    } else {
                        FontFamily.Default
                    }

                // Text that takes this style and sets no color of its own is white in both themes.
                // FontSynthesis.All lets the platform fake bold or italic when the family lacks
                // that face.
                TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    fontSynthesis = FontSynthesis.All,
                    fontFamily = fontFamily
                )
            }
        ) {
            content()
        }
    }
}

/**
 * This reads the nearest provided value. It is marked ReadOnlyComposable because it only reads a
 * local and creates no composition groups.
 */
val MaterialTheme.meetingColors: MeetingColors
    @Composable
    @ReadOnlyComposable
    get() = LocalMeetingColors.current

/**
 * Builds the [MeetingColors] for the light or the dark theme.
 */
@Suppress("unused")
private fun meetingColors(isLightTheme: Boolean): MeetingColors {
    // Each role picks its light or dark constant. Several roles (white1, white2, white3,
    // primaryWhite) collapse to Color.White in light but have distinct dark constants, and honey
    // is shared by both themes.
    val primary = if (isLightTheme) MeetingColors.PrimaryColorLight else MeetingColors.PrimaryColorDark
    val white1 = if (isLightTheme) Color.White else MeetingColors.White1Dark
    val white3 = if (isLightTheme) Color.White else MeetingColors.White3Dark
    val primaryWhite = if (isLightTheme) Color.White else MeetingColors.PrimaryWhiteDark
    val blackWhite = if (isLightTheme) Color.Black else Color.White
    val secondary = if (isLightTheme) MeetingColors.SecondaryLight else MeetingColors.SecondaryDark
    val slateGrey = if (isLightTheme) MeetingColors.SlateGreyLight else MeetingColors.SlateGreyDark
    val primary2 = if (isLightTheme) MeetingColors.Primary2Light else MeetingColors.Primary2Dark
    val white3Scrim = if (isLightTheme) MeetingColors.White3LightScrim else MeetingColors.White3DarkScrim
    val quarternery = if (isLightTheme) MeetingColors.QuarterneryLight else MeetingColors.QuarterneryDark
    val white4 = if (isLightTheme) MeetingColors.White4Light else MeetingColors.White4Dark
    val tertiary = if (isLightTheme) MeetingColors.TertiaryLight else MeetingColors.TertiaryDark
    val white2 = if (isLightTheme) Color.White else MeetingColors.White2Dark
    val lineGrey = if (isLightTheme) MeetingColors.LineGreyLight else MeetingColors.LineGreyDark
    val grey = if (isLightTheme) MeetingColors.GreyLight else MeetingColors.GreyDark
    val honey = MeetingColors.Honey
    val capsicum = if (isLightTheme) MeetingColors.CapsicumLight else MeetingColors.CapsicumDark
    val separatorGrey = if (isLightTheme) MeetingColors.SeparatorGreyLight else MeetingColors.SeparatorGreyDark

    // Note that blackWhite is passed as primary1: Color.Black in light and Color.White in dark.
    val colors = MeetingColors.ThemeBased(
        primaryColor = primary,
        white1 = white1,
        white2 = white2,
        white3 = white3,
        white3scrim = white3Scrim,
        primaryWhite = primaryWhite,
        primary1 = blackWhite,
        primary2 = primary2,
        secondary = secondary,
        slateGrey = slateGrey,
        quarternary = quarternery,
        white4 = white4,
        tertiary = tertiary,
        lineGrey = lineGrey,
        grey = grey,
        separatorGrey = separatorGrey,
        honey = honey,
        capsicum = capsicum
    )

    // The flag is carried along with the colors so that readers can branch on the theme without a
    // separate local.
    return MeetingColors(themebased = colors, isLightTheme = isLightTheme)
}
