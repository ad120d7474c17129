/*
 * Fixed dp sizes for the page thumbnail grid: padding, thumbnail size and row gap.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object PdfPageListMetrics {
    val GridHorizontalPadding: Dp = 8.dp
    val ThumbWidth: Dp = 100.dp
    val ThumbHeight: Dp = 128.dp
    val RowSpacing: Dp = 6.dp
}
