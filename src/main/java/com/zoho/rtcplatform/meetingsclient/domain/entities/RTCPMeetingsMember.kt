package com.zoho.rtcplatform.meetingsclient.domain.entities

import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo

/**
 * isGuest is derived from rtcpUserId only when not passed, so copy() with a new rtcpUserId keeps
 * the old isGuest. The default id "RT_" never counts as a guest. meetingVideo and ringing are
 * vars, so changing them skips copy(). isForcefullySpotlighted and isOverFlowMember are set only on
 * the stage's screen-share copy of the current member; nothing the server sends raises a hand, so
 * isHandRaised stays false.
 */
data class RTCPMeetingsMember(
    val rtcpUserId: String = "RT_",
    val name: String? = null,
    val viewType: ViewType = ViewType.USER,
    val memberType: MemberType = MemberType.SILENT,
    val role: MemberRole = MemberRole.NONE,
    val audioEnabled: Boolean = true,
    val enableAudioRestricted: Boolean = false,
    val videoEnabled: Boolean = true,
    val speaking: Boolean = false,
    val stageStreamId: String? = null,
    val gridStreamId: String? = null,
    var meetingVideo: RTCPMeetingVideo? = null,
    var ringing: Boolean = false,
    val isInSpotlight: Boolean = false,
    val isGuest: Boolean = rtcpUserId.startsWith("RT_2_"),
    val isForcefullySpotlighted: Boolean = false,
    val isOverFlowMember: Boolean = false,
    val isHandRaised: Boolean = false
)
