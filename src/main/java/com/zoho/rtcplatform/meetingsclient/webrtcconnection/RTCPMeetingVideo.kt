/*
 * Groups one video stream track with a video sink, that sink's details, and a mirror flag that is
 * false unless given.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.VideoStreamTrack
import com.zoho.rtcp_core.rtcp.VideoSink
import com.zoho.rtcp_core.rtcp.VideoSinkDetails

data class RTCPMeetingVideo(
    val videoTrack: VideoStreamTrack,
    val videoSinkDetails: VideoSinkDetails,
    val videoSink: VideoSink,
    val mirrorVideo: Boolean = false
)
