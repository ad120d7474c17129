/*
 * Canvas drawing helpers for small marks centred on (cX, cY). drawSquare draws an axis-aligned
 * square, drawThunder draws three strokes, and drawDiamond fills or strokes a four-point path as
 * set by the paint.
 */
package com.zoho.shapes.editor.bboxView.bboxShapeView

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

internal fun Canvas.drawSquare(cX: Float, cY: Float, sideLength: Float, paint: Paint) {
    val extraLength = sideLength/2
    drawRect(cX-extraLength,cY-extraLength,cX+extraLength,cY+extraLength,paint)
}

internal fun Canvas.drawThunder(cX: Float, cY: Float, sideLength: Float, paint: Paint) {
    // With sideLength 35, the horizontal stroke spans 7 either side of the centre, and the slanted
    // strokes meet points 10 above and below it.
    drawLine(cX - sideLength/5 , cY , cX , cY - sideLength/3.5f , paint)
    drawLine(cX + sideLength / 5 , cY , cX - sideLength/5 , cY , paint)
    drawLine(cX + sideLength/5 , cY , cX , cY + sideLength/3.5f , paint)
}

internal fun Canvas.drawDiamond(cX: Float, cY: Float, semiDiagonalLength: Float, paint: Paint) {
    val path = Path()
    // semiDiagonalLength is the distance from the centre to each vertex; a new Path is built on
    // every call.
    path.moveTo(cX, cY - semiDiagonalLength)
    path.lineTo(cX - semiDiagonalLength, cY)
    path.lineTo(cX, cY + semiDiagonalLength)
    path.lineTo(cX + semiDiagonalLength , cY)
    path.close()
    drawPath(path, paint)
}
