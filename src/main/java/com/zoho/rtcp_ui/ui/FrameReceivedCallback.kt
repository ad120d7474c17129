/*
 * Mirrors a video sink's frame-received flag into a Compose state through a (Boolean) -> Unit
 * callback. Every call logs to Logcat, but only a change is sent to the optional RTCPUi logger and
 * written.
 */
package com.zoho.rtcp_ui.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo

internal class FrameReceivedCallback(
    private val meetingVideo: RTCPMeetingVideo,
    private val isStreaming: MutableState<Boolean>
): Function1<Boolean, Unit> {

    override fun invoke(frameReceived: Boolean) {
        Log.d("MeetingVideoRenderer", "${meetingVideo.videoSink.streamId}, isStreaming = ${isStreaming.value} & frameReceived = $frameReceived")
        Log.d("DuplicateFrameDetection", "MeetingVideoRenderer: streamId = ${meetingVideo.videoSink.streamId}, frameReceived = $frameReceived")
        // Equal values are skipped, so a run of true reports writes the state only once.
        if (isStreaming.value != frameReceived) {
            RTCPUi.logger?.logD(
                "MeetingVideoRenderer",
                "onFrameReceivedState streamId=${meetingVideo.videoSink.streamId}, frameReceived=$frameReceived"
            )
            isStreaming.value = frameReceived
        }
    }
}
