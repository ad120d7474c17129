/*
 * Data-class equality compares the font label, dark flag and ARGB color together.
 */
package com.zoho.notebook.pdfannotation.components

internal data class PdfToolbarAdapterKey(
    val fontLabel: String,
    val isDark: Boolean,
    val fontColorArgb: Int
)
