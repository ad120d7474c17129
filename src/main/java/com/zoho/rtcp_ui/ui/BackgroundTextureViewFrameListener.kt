/*
 * Logs renderer callbacks for a background texture view under the "MeetingVideoRenderer" tag: the
 * view's size on the first frame and the reported frame size on each resolution change, without
 * changing any state.
 */
package com.zoho.rtcp_ui.ui

import android.util.Log
import com.zoho.rtcplatform.webrtc.RTCPVideoTextureView
import com.zoho.rtcplatform.webrtc.VideoRendererListener

internal class BackgroundTextureViewFrameListener(val view: RTCPVideoTextureView) : VideoRendererListener {

    override fun onFirstFrameReceived() {
        // These are the view's laid-out pixel size, not the frame size, and read 0 before layout.
        Log.d("MeetingVideoRenderer", "BackgroundTextureView onFirstFrameReceived width " + view.width)
        Log.d("MeetingVideoRenderer", "BackgroundTextureView onFirstFrameReceived height " + view.height)
    }

    override fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int) {
        Log.d("MeetingVideoRenderer", "BackgroundTextureView onFrameResolutionChanged width $width")
        Log.d("MeetingVideoRenderer", "BackgroundTextureView onFrameResolutionChanged height $height")
    }

}
