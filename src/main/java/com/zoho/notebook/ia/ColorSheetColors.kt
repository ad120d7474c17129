/*
 * Holds the background, text, divider and search-bar background colors as one value.
 */
package com.zoho.notebook.ia

import androidx.compose.ui.graphics.Color

internal data class ColorSheetColors(
    val bgColor: Color,
    val textColor: Color,
    val dividerColor: Color,
    val searchBarBgColor: Color
)
