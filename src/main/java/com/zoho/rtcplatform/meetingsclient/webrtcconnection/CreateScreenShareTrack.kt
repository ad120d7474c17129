/*
 * Creates the screen-share video track and stores it on the upstream connection, always enabled
 * when obtained. Creation runs inside a try, so any exception is written to both the platform log
 * and the client logger instead of propagating to the caller, and invoke only delegates to that
 * routine.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.MediaDevices
import com.zoho.rtcp_core.connection.VideoStreamTrack
import com.zoho.rtcp_core.rtcp.VideoCaptureSpec
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal class CreateScreenShareTrack(private val timeInMillis: Long,private val upStreamConnection: UpStreamConnection, private val videoCaptureSpec: VideoCaptureSpec) {
    private suspend fun createScreenShareTrack() {
        try {
            val screenShareTrackId = "rtcp_screen_share_track$timeInMillis"
            // Only the fourth boolean is set here, unlike the camera call, and the capture spec is
            // passed through; a result that is not a VideoStreamTrack leaves screenShareTrack
            // null.
            upStreamConnection.screenShareTrack = MediaDevices.getUserMedia(screenShareTrackId, false, false, true, videoCaptureSpec).getTrackById(screenShareTrackId) as? VideoStreamTrack
            upStreamConnection.screenShareTrack?.enabled = true
            RTCPMeetingsClient.logger?.logD(
                upStreamConnection::class.simpleName,
                "Screen share track created=${upStreamConnection.screenShareTrack != null}"
            )
        } catch (e: Exception) {
            Log.e(message = "screen share track creation failed", tr = e)
            RTCPMeetingsClient.logger?.logE(
                upStreamConnection::class.simpleName,
                "Screen share track creation failed with ${e.stackTraceToString()}"
            )
        }
    }
    suspend operator fun invoke() {
        createScreenShareTrack()
    }
}
