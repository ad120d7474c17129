/*
 * Maps a bitmap point onto the canvas in three stages: base scale and offset first, then zoom
 * around a fixed center, then pan.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.ui.geometry.Offset

/** Maps PDF bitmap coordinates to Compose canvas coordinates (including zoom + pan). */
internal data class OverlayTransform(
    val baseScaleX: Float,
    val baseScaleY: Float,
    val baseOffsetX: Float,
    val baseOffsetY: Float,
    val zoomScale: Float,
    val panOffset: Offset,
    val centerX: Float,
    val centerY: Float
) {
    fun mapBitmapPointToCanvas(bitmapPoint: Offset): Offset {
        val bx = bitmapPoint.x * baseScaleX + baseOffsetX
        val by = bitmapPoint.y * baseScaleY + baseOffsetY
        // Zoom pivots on (centerX, centerY). For example, with a center of 100 and a zoom of 2, a
        // point at 150 lands at 200, while the center itself stays at 100.
        val rel = Offset(bx - centerX, by - centerY)
        val scaled = Offset(rel.x * zoomScale, rel.y * zoomScale)
        val back = Offset(scaled.x + centerX, scaled.y + centerY)
        return Offset(back.x + panOffset.x, back.y + panOffset.y)
    }
}
