/*
 * Applies the same frame-state mirroring for the texture view path, under its own log tags. Every
 * signal is logged. isStreaming and the RTCPUi logger are touched only when the reported state
 * differs from the current flag.
 */
package com.zoho.rtcp_ui.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo

internal class TextureViewFrameReceivedListener(
    private val meetingVideo: RTCPMeetingVideo,
    private val isStreaming: MutableState<Boolean>
): (Boolean) -> Unit {
    override fun invoke(frameReceivedState: Boolean) {
        Log.d("TextureViewRenderer", "${meetingVideo.videoSink.streamId}, isStreaming = ${isStreaming.value} & frameReceived = $frameReceivedState")
        Log.d("DuplicateFrameDetection", "TextureViewRenderer: streamId = ${meetingVideo.videoSink.streamId}, frameReceived = $frameReceivedState")

        // Comparing first skips redundant writes: a true arriving while isStreaming is already
        // true is logged only through Log.
        if(isStreaming.value != frameReceivedState) {
            RTCPUi.logger?.logD("TextureViewRenderer", "onFrameReceivedState streamId=${meetingVideo.videoSink.streamId}, frameReceived=$frameReceivedState")
            isStreaming.value = frameReceivedState
        }
    }
}
