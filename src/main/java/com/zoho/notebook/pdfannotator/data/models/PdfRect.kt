/*
 * Stores a rectangle by its four edges and derives its size and point hits from them.
 */
package com.zoho.notebook.pdfannotator.data.models

/**
 * Axis-aligned bounds in PDF page coordinate space.
 */
data class PdfRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
) {
    /**
     * Computed on each read from the edges, so left 10 and right 40 give width 30.
     */
    val width: Float get() = right - left
    val height: Float get() = bottom - top

    /**
     * Edges are inclusive, so a point lying exactly on the border counts as inside.
     */
    fun contains(px: Float, py: Float): Boolean =
        px >= left && px <= right && py >= top && py <= bottom

    companion object {
        fun fromLtrb(left: Float, top: Float, right: Float, bottom: Float): PdfRect =
            PdfRect(left, top, right, bottom)

        /**
         * Converts size to edges: left 10 and width 30 give right 40.
         */
        fun fromLeftTopWidthHeight(left: Float, top: Float, width: Float, height: Float): PdfRect =
            PdfRect(left, top, left + width, top + height)
    }
}
