/*
 * Draws one of two highlights. If the path is empty, it draws a translucent yellow outlined
 * rectangle sized by the width and height fields. Otherwise it draws the path dashed, with a gray
 * copy shifted by one stroke width behind it, and circles marking its start and end points. Both
 * init and onDraw check path.isEmpty, so each branch uses only the paint set up for it.
 */
package com.zoho.shapes.editor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.util.TypedValue
import android.view.View

/**
 * View used to highlight lines during Freestyle animation.
 *
 * @param context Context of Application
 * @param path Path of line to be highlighted
 * @param pointF Previous Point of line if Any
 */
class HighlightView(context: Context, val path: Path, val pointF: PointF) : View(context) {
    val paint = Paint()
    val pathMeasure = PathMeasure()
    /**
     * Used only when the path is empty, as the rectangle's size. They stay 0 unless the caller
     * sets them, which gives a zero-size rectangle.
     */
    var height = 0f
    var width = 0f
    /**
     * Set in init by PathMeasure to the path's first (x, y) point; end holds the point at the full
     * path length.
     */
    val start = FloatArray(2)
    val end = FloatArray(2)
    val anchorPaint = Paint()

    init {
        if (path.isEmpty) {
            paint.color = Color.parseColor("#FFD368")
            paint.style = Paint.Style.STROKE
            paint.alpha = 150
            // 5 dp in pixels for the current density, e.g. 10 px at density 2.
            var dimensionInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics)
            paint.strokeWidth = dimensionInPixels

        } else {
            pathMeasure.setPath(path, false)
            // Only the position is kept; the tangent goes into a discarded array.
            pathMeasure.getPosTan(0f, start, FloatArray(2))
            pathMeasure.getPosTan(pathMeasure.length, end, FloatArray(2))
            paint.color = Color.BLACK
            paint.style = Paint.Style.STROKE
            // Dashes 15 px on and 5 px off, starting 2 px into the pattern.
            paint.pathEffect = DashPathEffect(floatArrayOf(15f, 5f), 2f)
            var dimensionInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)
            paint.strokeWidth = dimensionInPixels
            anchorPaint.strokeWidth = dimensionInPixels
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!path.isEmpty) {
            // Shifts everything below so it is drawn relative to pointF; this translation is not
            // undone.
            canvas.translate(pointF.x, pointF.y)
            paint.color = Color.BLACK
            canvas.drawPath(path, paint)
            // save/restore keeps the one-stroke-width offset to the gray copy, so the anchors line
            // up with the black path.
            canvas.save()
            canvas.translate(paint.strokeWidth, paint.strokeWidth)
            paint.color = Color.GRAY
            canvas.drawPath(path, paint)
            canvas.restore()


            anchorPaint.color = Color.GREEN
            anchorPaint.style = Paint.Style.FILL
            // Start anchor is green and end anchor red, each with a gray outline; the radius of 5
            // is in pixels, not dp.
            canvas.drawCircle(start[0], start[1], 5f, anchorPaint)
            anchorPaint.color = Color.GRAY
            anchorPaint.style = Paint.Style.STROKE
            canvas.drawCircle(start[0], start[1], 5f, anchorPaint)

            anchorPaint.color = Color.RED
            anchorPaint.style = Paint.Style.FILL
            canvas.drawCircle(end[0], end[1], 5f, anchorPaint)
            anchorPaint.color = Color.GRAY
            anchorPaint.style = Paint.Style.STROKE
            canvas.drawCircle(end[0], end[1], 5f, anchorPaint)

        } else {
            canvas.drawRect(0f, 0f, width, height, paint)
        }
    }
}
