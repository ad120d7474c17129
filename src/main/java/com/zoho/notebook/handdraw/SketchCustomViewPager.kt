/*
 * Passes the pager's touch events to a GestureDetector so that a downward vertical fling notifies
 * a SketchToolsOnClickListener, while other touches go to the normal ViewPager handling. Paging
 * starts enabled because init sets the flag to true. When setPagingEnabled(false) is called, both
 * touch methods return false, which stops both paging and swipe-down detection. The listener is
 * optional and is supplied through setSwipeDownListener.
 */
package com.zoho.notebook.handdraw

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SketchCustomViewPager(mContext: Context, attrs: AttributeSet) : ViewPager(mContext, attrs) {
    private val gestureDetector: GestureDetector
    private var isPagingEnabled: Boolean = false
    private var swipeDownListener: SketchToolsOnClickListener? = null

    init {
        gestureDetector = GestureDetector(mContext, GestureListener())
        isPagingEnabled = true
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        /**
         * The fling is classified by its larger axis. Only a vertical fling that moves down more
         * than 100 px at over 100 px/s calls onSwipeBottom and returns true. Example: diffX 30,
         * diffY 150 and velocityY 400 is a swipe down, while diffY -150 returns false.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var result = false
            // return false for null
            if (e1 == null) {
                return false
            }
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // Horizontal flings are left to the pager
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        // result is still false here, so a qualifying horizontal fling is reported
                        // as not handled.
                        return result
                    }
                } else {
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            onSwipeBottom()
                            result = true
                        }
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            return result
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (this.isPagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else false

    }

    fun onSwipeBottom() {
        // Without a listener, the swipe is still detected but nothing is notified.
        if (swipeDownListener != null) {
            swipeDownListener!!.onSwipeDownListener()
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (this.isPagingEnabled) {
            // If the detector returns true, super.onTouchEvent is skipped for that event because
            // || short-circuits.
            gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
        } else false
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.isPagingEnabled = enabled
    }

    companion object {
        /**
         * Distances are in pixels and velocities in pixels per second; each check is a strict
         * greater-than.
         */
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }

    fun setSwipeDownListener(listener: SketchToolsOnClickListener) {
        this.swipeDownListener = listener
    }
}
