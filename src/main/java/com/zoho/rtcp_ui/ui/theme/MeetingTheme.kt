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
 * The default is the light palette, so a read of meetingColors outside MeetingTheme gets light
 * colours instead of failing. Being static, a change of the provided value recomposes the whole
 * subtree under the provider.
 */
val LocalMeetingColors = staticCompositionLocalOf { meetingColors(isLightTheme = true) }

@Composable
internal fun MeetingTheme(isLightTheme: Boolean, useAppFont: Boolean = false, content: @Composable () -> Unit) {
    // Keyed on isLightTheme so the palette is rebuilt only when the theme flips, not on every
    // recomposition.
    val meetingColors = remember(isLightTheme) { meetingColors(isLightTheme) }
    // MaterialTheme with no arguments uses its default colours, typography and shapes; only the
    // meeting colours and the text style below differ.
    MaterialTheme {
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

                // This becomes the default text style for everything in content, so text that sets
                // no colour is drawn white even in the light theme. FontSynthesis.All lets bold or
                // italic be faked when the family lacks that face.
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
 * Reads the nearest provided palette; outside MeetingTheme this is the light default.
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
    val primary = if (isLightTheme) MeetingColors.primaryColorLight else MeetingColors.primaryColorDark
    // In the light theme white1, white2, white3 and primaryWhite all collapse to plain white; only
    // the dark theme tells them apart.
    val white1 = if (isLightTheme) Color.White else MeetingColors.white1Dark
    val white3 = if (isLightTheme) Color.White else MeetingColors.white3Dark
    val primaryWhite = if (isLightTheme) Color.White else MeetingColors.primaryWhiteDark
    val blackWhite = if (isLightTheme) Color.Black else Color.White
    val secondary = if (isLightTheme) MeetingColors.secondaryLight else MeetingColors.secondaryDark
    val slateGrey = if (isLightTheme) MeetingColors.slateGreyLight else MeetingColors.slateGreyDark
    val primary2 = if (isLightTheme) MeetingColors.primary2Light else MeetingColors.primary2Dark
    val white3Scrim = if (isLightTheme) MeetingColors.white3LightScrim else MeetingColors.white3DarkScrim
    val quarternery = if (isLightTheme) MeetingColors.quarterneryLight else MeetingColors.quarterneryDark
    val white4 = if (isLightTheme) MeetingColors.white4Light else MeetingColors.white4Dark
    val tertiary = if (isLightTheme) MeetingColors.tertiaryLight else MeetingColors.tertiaryDark
    val white2 = if (isLightTheme) Color.White else MeetingColors.white2Dark
    val lineGrey = if (isLightTheme) MeetingColors.lineGreyLight else MeetingColors.lineGreyDark
    val grey = if (isLightTheme) MeetingColors.greyLight else MeetingColors.greyDark
    // Honey is the same in both themes.
    val honey = MeetingColors.honey
    val capsicum = if (isLightTheme) MeetingColors.capsicumLight else MeetingColors.capsicumDark
    val separatorGrey = if (isLightTheme) MeetingColors.separatorGreyLight else MeetingColors.separatorGreyDark

    val colors = MeetingColors.ThemeBased(
        primary = primary,
        white1 = white1,
        white2 = white2,
        white3 = white3,
        white3Scrim = white3Scrim,
        primaryWhite = primaryWhite,
        blackWhite = blackWhite,
        primary2 = primary2,
        secondary = secondary,
        slateGrey = slateGrey,
        quarternery = quarternery,
        white4 = white4,
        tertiary = tertiary,
        lineGrey = lineGrey,
        grey = grey,
        separatorGrey = separatorGrey,
        honey = honey,
        capsicum = capsicum
    )

    return MeetingColors(themeBased = colors, isLightTheme = isLightTheme)
}
