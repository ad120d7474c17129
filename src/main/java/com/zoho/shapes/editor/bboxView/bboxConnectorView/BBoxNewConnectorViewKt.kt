/*
 * Draws a square of the given side centred on a point; it is used for attached connector ends.
 */
@file:JvmName("BBoxNewConnectorViewKt")

package com.zoho.shapes.editor.bboxView.bboxConnectorView

import android.graphics.Canvas
import android.graphics.Paint

internal fun Canvas.drawSquare(cX: Float, cY: Float, sideLength: Float, paint: Paint) {
    val halfSide = sideLength / 2
    this.drawRect(cX - halfSide, cY - halfSide, cX + halfSide, cY + halfSide, paint)
}
