/*
 * Lists six shape kinds: circle, square, triangle, star, hexagon and arrow.
 */
package com.zoho.notebook.pdfannotation

internal enum class PdfShapeType {
    CIRCLE,
    SQUARE,
    TRIANGLE,
    STAR,
    HEXAGON,
    ARROW
}
