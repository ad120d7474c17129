package com.zoho.notebook.pdfannotator.data.models

/**
 * A point in PDF page coordinate space (the page bitmap's pixels), as annotation paths and positions
 * store it.
 */
data class PdfPoint(
    val x: Float,
    val y: Float,
)
