/*
 * Renderer listener that copies each reported frame width and height into two Compose states, so
 * code reading them can size its layout to the video. It also logs the view's own size on the
 * first frame.
 */
package com.zoho.rtcp_ui.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import com.zoho.rtcplatform.webrtc.RTCPVideoTextureView
import com.zoho.rtcplatform.webrtc.VideoRendererListener

class MeetingZoomVideoListener(
    private val view: RTCPVideoTextureView,
    private val landScapeWidth: MutableState<Int>,
    private val landScapeHeight: MutableState<Int>
) : VideoRendererListener {

    override fun onFirstFrameReceived() {
        Log.d("MeetingZoomLayout", "TextureView onFirstFrameReceived width " + view.width)
        Log.d("MeetingZoomLayout", "TextureView onFirstFrameReceived height " + view.height)
    }

    override fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int) {
        // The values are stored as reported, whatever the frame's orientation, and the rotation
        // argument is not used.
        landScapeWidth.value = width
        landScapeHeight.value = height
        Log.d("MeetingZoomLayout", "TextureView onFrameResolutionChanged width $width")
        Log.d("MeetingZoomLayout", "TextureView onFrameResolutionChanged height $height")
    }

}
