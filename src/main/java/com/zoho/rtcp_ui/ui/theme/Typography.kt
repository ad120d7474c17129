/*
 * Names asset paths for Roboto font files and builds a Compose font family from six of them, read
 * from the app's assets through the given context. Each file is registered under a weight and a
 * style, so text that asks for Medium italic, for example, gets the MediumItalic file.
 */
package com.zoho.rtcp_ui.ui.theme

import android.content.Context
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

const val ROBOTO_REGULAR = "fonts/Roboto-Regular.ttf"
const val ROBOTO_MEDIUM = "fonts/Roboto-Medium.ttf"
const val ROBOTO_ITALIC = "fonts/Roboto-Italic.ttf"
const val ROBOTO_MEDIUM_ITALIC = "fonts/Roboto-MediumItalic.ttf"
const val ROBOTO_BOLD = "fonts/Roboto-Bold.ttf"
const val ROBOTO_BLACK = "fonts/Roboto-Black.ttf"
const val ROBOTO_MONO_REGULAR = "fonts/RobotoMono-Regular.ttf"
const val ROBOTO_MONO_BOLD = "fonts/RobotoMono-Bold.ttf"


/**
 * Every call builds a new family, and these paths repeat the constant values above as literals, so
 * renaming an asset means updating both places.
 */
fun getRobotoFontFamily(context: Context): FontFamily {
    return FontFamily(
        Font("fonts/Roboto-Regular.ttf", context.assets, FontWeight.Normal),   // Normal weight
        Font("fonts/Roboto-Medium.ttf", context.assets, FontWeight.Medium),     // Medium weight
        Font("fonts/Roboto-Italic.ttf", context.assets, FontWeight.Normal, FontStyle.Italic), // Normal weight, italic
        Font("fonts/Roboto-MediumItalic.ttf", context.assets, FontWeight.Medium, FontStyle.Italic), // Medium weight, italic
        Font("fonts/Roboto-Bold.ttf", context.assets, FontWeight.Bold),        // Bold weight
        Font("fonts/Roboto-Black.ttf", context.assets, FontWeight.Black)       // Black weight
    )
}
