/*
 * Pairs a light and a dark ColorScheme with a UiMode.
 */
package com.zoho.quartz.ui.theme

data class QuartzTheme(
    val lightColorScheme: ColorScheme,
    val darkColorScheme: ColorScheme,
    val uiMode: UiMode
)
