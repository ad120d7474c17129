/*
 * Routes a meeting video's track frames both to an RTCPVideoTextureView and to the video's own
 * sink.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo
import com.zoho.rtcplatform.webrtc.RTCPVideoTextureView

internal suspend fun attachTextureViewRenderer(
    meetingVideo: RTCPMeetingVideo,
    rtcpVideoTextureView: RTCPVideoTextureView
) {
    // Dropping the view before adding it means a repeated call leaves it registered once, not
    // twice.
    meetingVideo.videoTrack.removeSink(rtcpVideoTextureView)
    meetingVideo.videoTrack.addSink(rtcpVideoTextureView)

    // Re-register the video sink so it is attached exactly once
    meetingVideo.videoTrack.removeSink(meetingVideo.videoSink)
    meetingVideo.videoTrack.addSink(meetingVideo.videoSink)
}
