/*
 * Creates the local camera track and wraps it, with a new video sink, into the RTCPMeetingVideo
 * stored on the upstream connection. The enabled state comes from the constructor, and mirroring
 * is on only when the track reports a front camera, with an unknown result counting as not front.
 * A camera-state listener routes camera disconnects to the supplied onDisconnected callback. Any
 * exception during creation is caught and logged, leaving fields already assigned in place.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.CameraStateCallback
import com.zoho.rtcp_core.connection.MediaDevices
import com.zoho.rtcp_core.connection.VideoStreamTrack
import com.zoho.rtcp_core.rtcp.VideoCaptureSpec
import com.zoho.rtcp_core.rtcp.VideoSink
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal class CreateVideoTrack(
    private val timeInMillis: Long,
    private val upStreamConnection: UpStreamConnection,
    private val videoCaptureSpec: VideoCaptureSpec,
    private val enable: Boolean,
    private val onDisconnected: () -> Unit
) {
    private suspend fun createVideoTrack() {
        try {
            val localVideoTrackId = "rtcp_local_video_track$timeInMillis"
            upStreamConnection.videoTrack = MediaDevices.getUserMedia(
                id = localVideoTrackId,
                false,
                true,
                false,
                videoCaptureSpec = videoCaptureSpec
            ).getTrackById(localVideoTrackId) as? VideoStreamTrack
            // The sink is attached to the track before its details are read into meetingVideo.
            val videoSink = VideoSink("", false)
            upStreamConnection.videoTrack?.enabled = enable
            upStreamConnection.videoTrack?.addSink(videoSink)
            // meetingVideo stays null whenever the track cast failed, which is what the final log
            // reports.
            upStreamConnection.meetingVideo = upStreamConnection.videoTrack?.let {
                RTCPMeetingVideo(
                    videoTrack = it,
                    videoSinkDetails = videoSink.getVideoSinkDetails(),
                    videoSink = videoSink,
                    mirrorVideo = it.isFrontCam() == true
                )
            }

            // The listener is registered even when the track is null; connect events are ignored
            // and only disconnects reach onDisconnected.
            MediaDevices.setCameraStateListener(object : CameraStateCallback {
                override fun onCameraDisconnect() {
                    onDisconnected()
                    RTCPMeetingsClient.logger?.logD(
                        upStreamConnection::class.simpleName,
                        "Camera disconnected"
                    )
                }

                override fun onCameraConnect() { /*do nothing*/
                }
            })
            RTCPMeetingsClient.logger?.logD(
                upStreamConnection::class.simpleName,
                "Video track created=${upStreamConnection.meetingVideo != null}"
            )
        } catch (e: Exception) {
            Log.e(message = "video track creation failed", tr = e)
            RTCPMeetingsClient.logger?.logE(
                upStreamConnection::class.simpleName,
                "Video track creation failed with ${e.stackTraceToString()}"
            )
        }
    }

    suspend operator fun invoke() {
        createVideoTrack()
    }

}
