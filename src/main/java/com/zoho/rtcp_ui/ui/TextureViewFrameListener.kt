/*
 * Logs renderer callbacks for a texture view under the "MeetingVideoRenderer" tag: the view's size
 * on the first frame and the frame's reported size on each resolution change, without touching any
 * state.
 */
package com.zoho.rtcp_ui.ui

import android.util.Log
import com.zoho.rtcplatform.webrtc.RTCPVideoTextureView
import com.zoho.rtcplatform.webrtc.VideoRendererListener

internal class TextureViewFrameListener(val view: RTCPVideoTextureView) : VideoRendererListener {

    override fun onFirstFrameReceived() {
        Log.d("MeetingVideoRenderer", "TextureView onFirstFrameReceived width " + view.width)
        Log.d("MeetingVideoRenderer", "TextureView onFirstFrameReceived height " + view.height)
    }

    override fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int) {
        Log.d("MeetingVideoRenderer", "TextureView onFrameResolutionChanged width $width")
        Log.d("MeetingVideoRenderer", "TextureView onFrameResolutionChanged height $height")
    }

}
