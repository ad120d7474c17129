/*
 * Pinch zoom for the views it holds. Once a second finger is down, touch events are taken from the
 * children and fed to a ScaleGestureDetector; single-finger events reach the children as usual.
 * Each scale step multiplies a running scale, clamps it, applies it to every child around the
 * pinch centre and reports it to the listener.
 */
package com.zoho.notebook.handdraw

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

/**
 * Holds the sketch and zooms it with a two-finger pinch; one finger still draws.
 */
class ZoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    interface onScaleListener {
        fun onScaleChanged(scale: Float, focusX: Float, focusY: Float, matrix: Matrix)
    }

    private var scaleListener: onScaleListener? = null
    private var scale = 1f
    private val zoomMatrix = Matrix()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The running product of the step factors is clamped. At 3.5, a step of 1.5 gives
            // 5.25, which is kept at 4; zooming out stops at 1.
            scale = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            zoomMatrix.setScale(scale, scale, detector.focusX, detector.focusY)
            for (i in 0 until childCount) {
                getChildAt(i).apply {
                    // The focus is in this view's coordinates, so subtracting the child's left and
                    // top gives the pivot in the child's own coordinates.
                    pivotX = detector.focusX - left
                    pivotY = detector.focusY - top
                    scaleX = scale
                    scaleY = scale
                }
            }
            // The same matrix object is passed on every step, and setScale replaces its contents.
            scaleListener?.onScaleChanged(scale, detector.focusX, detector.focusY, zoomMatrix)
            return true
        }
    })

    fun setOnScaleListener(listener: onScaleListener?) {
        scaleListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The pinch is taken from the children here, and every later event of the gesture comes to
        // onTouchEvent.
        if (ev.pointerCount > 1) {
            scaleDetector.onTouchEvent(ev)
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        return event.pointerCount > 1 || super.onTouchEvent(event)
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 4f
    }
}
