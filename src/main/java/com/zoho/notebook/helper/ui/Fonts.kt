/*
 * Builds one compose FontFamily of three Roboto weights from the app's assets, so Normal, Medium
 * and Bold text each map to their own font file.
 */
package com.zoho.notebook.helper.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Font families of the compose screens, from the fonts in assets.
 */
object Fonts {
    private const val ROBOTO_REGULAR = "fonts/Roboto-Regular.ttf"
    private const val ROBOTO_MEDIUM = "fonts/Roboto-Medium.ttf"
    private const val ROBOTO_BOLD = "fonts/Roboto-Bold.ttf"

    @Composable
    fun robotoFontFamily(): FontFamily {
        val assets = LocalContext.current.assets
        // Keyed on the asset manager, the same family survives recomposition and is built again
        // only when the context's assets change.
        return remember(assets) {
            FontFamily(
                Font(ROBOTO_REGULAR, assets, FontWeight.Normal),
                Font(ROBOTO_MEDIUM, assets, FontWeight.Medium),
                Font(ROBOTO_BOLD, assets, FontWeight.Bold)
            )
        }
    }
}
