package com.zoho.rtcp_ui.ui

import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import com.otaliastudios.zoom.ZoomLayout

internal class MeetingZoomGestureListener(
    private val showControlsAction: () -> Unit,
    private val zoomLayout: ZoomLayout
) : GestureDetector.SimpleOnGestureListener() {

    // Toggles between the base zoom and 3x zoom on double tap
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // The engine's zoom is relative to the base transformation, so a value above 1 means
        // already zoomed in, e.g. real zoom 6 over base 2 gives 3.
        if (zoomLayout.engine.zoom > 1) {
            zoomLayout.engine.zoomTo(1f, true)
        } else {
            zoomLayout.engine.zoomTo(3f, true)
        }
        Log.d("simpleGestureDetector", "onDoubleTap")
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        Log.d("simpleGestureDetector", "onSingleTapConfirmed")
        showControlsAction.invoke()
        // Returns the superclass result after showing controls rather than always consuming the
        // tap.
        return super.onSingleTapConfirmed(e)
    }

}
