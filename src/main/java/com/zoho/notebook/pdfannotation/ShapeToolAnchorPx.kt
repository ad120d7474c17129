/*
 * File-private value pair of floats holding a horizontal center and a top edge.
 */
package com.zoho.notebook.pdfannotation

private data class ShapeToolAnchorPx(
    val centerX: Float,
    val topY: Float
)
