/*
 * Mirrors the surface renderer's frame-received signal into a Compose state flag for one meeting
 * video. Every call logs the stream id and both values to Log. Only a change is reported to the
 * RTCPUi logger and written to isStreaming, so repeated identical signals cause no state write.
 */
package com.zoho.rtcp_ui.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo

internal class SurfaceViewFrameReceivedListener(
    private val meetingVideo: RTCPMeetingVideo,
    private val isStreaming: MutableState<Boolean>
): (Boolean) -> Unit {
    override fun invoke(frameReceivedState: Boolean) {
        Log.d(
            "SurfaceViewRenderer",
            "${meetingVideo.videoSink.streamId}, isStreaming = ${isStreaming.value} & frameReceived = $frameReceivedState"
        )
        Log.d(
            "DuplicateFrameDetection",
            "SurfaceViewRenderer: streamId = ${meetingVideo.videoSink.streamId}, frameReceived = $frameReceivedState"
        )
        // Example: with isStreaming false, a true signal sets it to true; a second true then only
        // reaches Log.
        if (isStreaming.value != frameReceivedState) {
            // The logger is nullable, so this extra record is skipped when none is set.
            RTCPUi.logger?.logD(
                "SurfaceViewRenderer",
                "onFrameReceivedState streamId=${meetingVideo.videoSink.streamId}, frameReceived=$frameReceivedState"
            )
            isStreaming.value = frameReceivedState
        }
    }
}
