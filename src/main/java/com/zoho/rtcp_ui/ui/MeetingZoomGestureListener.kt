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
        // Compares zoom relative to the base transformation, so a ratio above 1 means already
        // zoomed in, e.g. zoom 6 over base 2 gives 3.
        if (zoomLayout.engine.matrixController.zoom / zoomLayout.engine.zoomManager.transformationZoom > 1) {
            zoomLayout.engine.realZoomTo((1f) * zoomLayout.engine.zoomManager.transformationZoom)
        } else {
            zoomLayout.engine.realZoomTo((3f) * zoomLayout.engine.zoomManager.transformationZoom)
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
