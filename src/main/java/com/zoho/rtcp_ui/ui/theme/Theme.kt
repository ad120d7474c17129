/*
 * Defines a dark and a light Material palette and a theme composable that applies one of them to
 * MaterialTheme. The dark palette fills every slot itself, while the light one relies on library
 * defaults for any slot it omits.
 */
package com.zoho.rtcp_ui.ui.theme

import android.content.res.Configuration
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

/**
 * The full constructor requires every slot, including isLight = false, which Material components
 * use to choose their dark-variant behaviour.
 */
private val DarkColorPalette: Colors = Colors(
    primary = darkPrimary,
    primaryVariant = Color(0xFF3700B3),
    secondary = Color(0xFF03DAC6),
    secondaryVariant = Color(0xFF03DAC6),
    background = darkBackground,
    surface = darkSurface,
    error = darkError,
    onPrimary = darkOnPrimary,
    onSecondary = Color.Black,
    onBackground = darkOnBackground,
    onSurface = darkOnSurface,
    onError = darkOnError,
    isLight = false
)

/**
 * lightColors supplies library defaults for primaryVariant, secondary, secondaryVariant and
 * onSecondary, and sets isLight to true.
 */
private val LightColorPalette: Colors = lightColors(
    primary = lightPrimary,
    background = lightBackground,
    surface = lightSurface,
    error = lightError,
    onPrimary = lightOnPrimary,
    onBackground = lightOnBackground,
    onSurface = lightOnSurface,
    onError = lightOnError,
)

/**
 * The default dark flag comes from the uiMode night bits. UI_MODE_NIGHT_YES selects the dark
 * palette, while NIGHT_NO or undefined selects the light one, and a configuration change
 * recomposes with the new choice.
 */
@Composable
fun ZohoCallsTheme(darkTheme: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES, content: @Composable () -> Unit) {
    MaterialTheme(
        colors = if (darkTheme) DarkColorPalette else LightColorPalette,
        content = content,
    )
}
