/*
 * Defines a fixed scale of Compose text styles, from large display text down to small body text.
 * Each style pairs a font size with a line height, and the title, label and body groups also set a
 * letter spacing. None of them sets a font family, so text using them takes whatever family the
 * surrounding theme or default supplies. Only displayLarge is passed into the Material typography
 * below, as h1. The other styles are used by referring to these top-level values directly.
 */
package com.zoho.rtcp_ui.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Line height is larger than font size at every step of this scale; here 64 - 57 gives 7sp of
 * extra room per line.
 */
val displayLarge = TextStyle(
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontSize = 57.sp,
    lineHeight = 64.sp
)

val displayMedium = TextStyle(
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontSize = 45.sp,
    lineHeight = 52.sp
)

val displaySmall = TextStyle(
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontSize = 36.sp,
    lineHeight = 44.sp
)

val headLineLarge = TextStyle(
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontSize = 32.sp,
    lineHeight = 40.sp
)

val headLineMedium = TextStyle(
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontSize = 28.sp,
    lineHeight = 36.sp
)

val headLineSmall = TextStyle(
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontSize = 24.sp,
    lineHeight = 32.sp
)

/**
 * Title styles switch to Medium weight, while every display and headline style above stays Normal.
 */
val titleLarge = TextStyle(
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    fontSize = 22.sp,
    lineHeight = 28.sp
)

val titleMedium = TextStyle(
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    fontSize = 16.sp,
    lineHeight = 24.sp,
    letterSpacing = 0.15.sp
)

/**
 * Holds exactly the same values as labelLarge, but the two are separate objects, so editing one
 * leaves the other unchanged.
 */
val titleSmall = TextStyle(
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    fontSize = 14.sp,
    lineHeight = 20.sp,
    letterSpacing = 0.1.sp
)

val labelLarge = TextStyle(
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    fontSize = 14.sp,
    lineHeight = 20.sp,
    letterSpacing = 0.1.sp
)

val labelMedium = TextStyle(
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    fontSize = 12.sp,
    lineHeight = 16.sp,
    letterSpacing = 0.5.sp
)

/**
 * Keeps labelMedium's 16sp line height with a font 1sp smaller, which gives 5sp of extra room
 * instead of 4.
 */
val labelSmall = TextStyle(
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    fontSize = 11.sp,
    lineHeight = 16.sp,
    letterSpacing = 0.5.sp
)

val bodyLarge = TextStyle(
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontSize = 16.sp,
    lineHeight = 24.sp,
    letterSpacing = 0.15.sp
)

val bodyMedium = TextStyle(
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontSize = 14.sp,
    lineHeight = 20.sp,
    letterSpacing = 0.25.sp
)

/**
 * Letter spacing grows as body text shrinks, from 0.15 to 0.25 to 0.4sp, while the weight stays
 * Normal.
 */
val bodySmall = TextStyle(
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontSize = 12.sp,
    lineHeight = 16.sp,
    letterSpacing = 0.4.sp
)

// Declared last so that displayLarge is already initialized
val typography = Typography(
    h1 = displayLarge
)
