package com.zoho.notebook.pdfannotator.util

import android.text.Layout
import android.text.Spanned

/**
 * Styled text of one text box, together with its Android text layout alignment.
 */
data class PdfTextBoxBlock(
    val alignment: Layout.Alignment,
    val spanned: Spanned,
)
