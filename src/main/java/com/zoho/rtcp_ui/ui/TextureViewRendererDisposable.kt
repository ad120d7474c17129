/*
 * Undoes attachTextureViewRenderer on Compose disposal. It clears isStreaming, removes the texture
 * view and the video's own sink from the track, then drops the sink's Android target.
 */
package com.zoho.rtcp_ui.ui

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo
import com.zoho.rtcplatform.webrtc.RTCPVideoTextureView

class TextureViewRendererDisposable(
    private val meetingVideo: RTCPMeetingVideo,
    private val isStreaming: MutableState<Boolean>,
    private val rtcpVideoTextureView: RTCPVideoTextureView
) : DisposableEffectResult {
    override fun dispose() {
        Log.d(
            "TextureViewRenderer",
            "Meeting video renderer on dispose called ${meetingVideo.videoSink.streamId}"
        )
        isStreaming.value = false
        meetingVideo.videoTrack.removeSink(rtcpVideoTextureView)
        meetingVideo.videoTrack.removeSink(meetingVideo.videoSink)
        // Unlike the surface-view teardown, this also nulls androidTarget, as
        // MeetingZoomLayoutDisposable does for its texture view.
        meetingVideo.videoSink.androidTarget = null
    }
}
