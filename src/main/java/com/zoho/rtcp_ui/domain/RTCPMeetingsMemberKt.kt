/*
 * Converts a client member into the UI member, deriving userId from rtcpUserId.
 */
package com.zoho.rtcp_ui.domain

import com.zoho.rtcplatform.meetingsclient.domain.getOriginalUserIdFromRTCPUserId

/**
 * Arguments are positional, so their order must follow the constructor: userId first, then
 * rtcpUserId.
 */
fun com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember.toUiEntity() =
    RTCPMeetingsMember(
        rtcpUserId.getOriginalUserIdFromRTCPUserId(),
        rtcpUserId,
        name,
        audioEnabled,
        enableAudioRestricted,
        videoEnabled,
        memberType.toUiEntity(),
        role.toUiEntity(),
        isInSpotlight,
        isGuest
    )
