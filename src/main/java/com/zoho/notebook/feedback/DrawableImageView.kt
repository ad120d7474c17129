/*
 * Keeps one Path per finger stroke, extends it from touch events and draws all strokes in red over
 * the image after the image itself. Turning drawing off hands touches back to the default image
 * view handling; strokes already drawn stay.
 */
package com.zoho.notebook.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * The feedback screenshot: the user marks it with the finger, the strokes drawn over the image (and so in its drawing
 * cache). disableDraw leaves the image as it is.
 */
class DrawableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val strokes = mutableListOf<Path>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        // Six density-independent pixels, for example 18 px on a density-3 screen.
        strokeWidth = 6 * resources.displayMetrics.density
    }
    private var drawEnabled = true

    fun disableDraw() {
        drawEnabled = false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!drawEnabled) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> strokes.add(Path().apply { moveTo(event.x, event.y) })
            // A move or up with no stroke yet is ignored by lastOrNull.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> strokes.lastOrNull()?.lineTo(event.x, event.y)
            else -> return false
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        strokes.forEach { canvas.drawPath(it, paint) }
    }
}
