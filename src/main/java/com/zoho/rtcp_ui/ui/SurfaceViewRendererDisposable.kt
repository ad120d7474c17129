/*
 * Undoes attachSurfaceViewRenderer when its Compose effect is disposed. It marks the video as not
 * streaming and removes both the renderer and the video's own sink from the track.
 */
package com.zoho.rtcp_ui.ui

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo
import org.webrtc.SurfaceViewRenderer

class SurfaceViewRendererDisposable(
    private val meetingVideo: RTCPMeetingVideo,
    private val isStreaming: MutableState<Boolean>,
    private val surfaceViewRenderer: SurfaceViewRenderer
) : DisposableEffectResult {
    override fun dispose() {
        Log.d(
            "SurfaceViewRenderer",
            "Meeting video renderer on dispose called ${meetingVideo.videoSink.streamId}"
        )
        // This is set directly rather than waiting on a frame signal, so the flag cannot stay true
        // after teardown.
        isStreaming.value = false
        meetingVideo.videoTrack.removeSink(surfaceViewRenderer)
        meetingVideo.videoTrack.removeSink(meetingVideo.videoSink)
    }
}
