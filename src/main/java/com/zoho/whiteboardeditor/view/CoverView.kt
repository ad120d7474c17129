/*
 * Draws a light grey cover over the whole view with a transparent rectangle cut out of its centre.
 * The rectangle is 960 by 540 scaled by the device scale, and it is recomputed whenever the view's
 * size changes. Until that first happens, onDraw draws nothing.
 */
package com.zoho.whiteboardeditor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.view.View

class CoverView(context: Context) : View(context) {
    private val paint: Paint
    private var centerRect: Rect? = null
    private var deviceScale = 1f
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (centerRect != null) {
            // Drawing into an offscreen layer lets DST_OUT clear only the grey drawn here rather
            // than what lies beneath this view. Restore then composites the layer.
            canvas.saveLayer(0f, 0f, this.width.toFloat(), this.height.toFloat(), null)
            val r = Rect(0, 0, this.width, this.height)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            canvas.drawRect(r, paint)
            val centerRect = centerRect
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            canvas.drawRect(centerRect!!, paint)
            canvas.restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val targetWidth = 960
        val targetHeight = 540
        val x = width / 2
        val y = height / 2
        val widthDiff = (targetWidth * deviceScale).toInt()
        val heightDiff = (targetHeight * deviceScale).toInt()
        // Rect takes left, top, right and bottom, so the horizontal values come first. For
        // example, a 1920 by 1080 view at scale 1 gives Rect(480, 270, 1440, 810).
        val cutoutTop = x - widthDiff / 2
        val cutoutLeft = y - heightDiff / 2
        val cutoutRight = x + widthDiff / 2
        val cutoutBottom = y + heightDiff / 2
        centerRect = Rect(cutoutTop, cutoutLeft, cutoutRight, cutoutBottom)
        invalidate()
    }

    fun setDeviceScale(deviceScale: Float) {
        this.deviceScale = deviceScale
        this.invalidate()
    }

    init {
        paint = Paint()
        paint.color = Color.rgb(238, 238, 238)
        paint.style = Paint.Style.FILL
    }
}
