package com.zoho.rtcplatform.meetingsclient.domain.entities

/**
 * Represents a meeting request in a RTCP component
 */
internal data class RTCPMeetingRequest(
    val rtcpUserId: String,
    val name: String?,
    val requestType: RequestType = RequestType.NONE,
    val isGuest: Boolean = rtcpUserId.startsWith("RT_2_"),
)
