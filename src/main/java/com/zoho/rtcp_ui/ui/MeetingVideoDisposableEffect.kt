/*
 * Undoes a meeting video's rendering when its Compose effect is disposed. It clears the streaming
 * flag, releases both texture views held in the shared refs, and unhooks the frame callback and
 * both render targets from the sink.
 */
package com.zoho.rtcp_ui.ui

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo
import com.zoho.rtcplatform.webrtc.RTCPVideoTextureView
import kotlin.jvm.internal.Ref

internal class MeetingVideoDisposableEffect(
    private val meetingVideo: RTCPMeetingVideo,
    private val isStreaming: MutableState<Boolean>,
    private val textureViewRenderer: Ref.ObjectRef<RTCPVideoTextureView?>,
    private val backgroundTextureViewRenderer: Ref.ObjectRef<RTCPVideoTextureView?>
): DisposableEffectResult {

    override fun dispose() {
        Log.d("MeetingVideoRenderer", "Meeting video renderer on dispose called ${meetingVideo.videoSink.streamId}")
        isStreaming.value = false
        // Either ref may still be null if that view was never created, and a null ref is skipped.
        textureViewRenderer.element?.release()
        backgroundTextureViewRenderer.element?.release()
        meetingVideo.videoSink.onFrameReceivedState = null
        meetingVideo.videoSink.androidTarget = null
        meetingVideo.videoSink.androidSecondaryTarget = null
    }
}
