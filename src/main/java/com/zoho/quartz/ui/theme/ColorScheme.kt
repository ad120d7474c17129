package com.zoho.quartz.ui.theme

/**
 * Colours of the screen recording screens, as ARGB ints.
 */
data class ColorScheme(
    val primary: Int,
    val onPrimary: Int,
    val background: Int,
    val onBackground: Int
)
