/*
 * Forwards media-projection events to the given lambdas. A captured-content resize passes the new
 * width and height to resize, and a stop calls stopScreenShare.
 */
package com.zoho.rtcp_ui.ui

import android.media.projection.MediaProjection

internal class ScreenCaptureCallback(
    private val resize: (width: Int, height: Int) -> Unit,
    private val stopScreenShare: () -> Unit
) :
    MediaProjection.Callback() {
    override fun onCapturedContentResize(width: Int, height: Int) {
        resize(width, height)
        super.onCapturedContentResize(width, height)
    }

    override fun onStop() {
        stopScreenShare()
        super.onStop()
    }
}
