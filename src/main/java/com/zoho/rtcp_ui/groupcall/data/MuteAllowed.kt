package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcp_ui.domain.MemberRole
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

// The current user is never offered the mute action for themselves.
val MuteAllowed by lazy { { member: RTCPMeetingsMember ->
    if (RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.userId == member.rtcpUserId) false
 else RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.isMuteUnMuteAllActionAllowed()?:false && member.role != MemberRole.NONE
            && member.role != MemberRole.PRIMARY_ADMIN
            && member.audioEnabled
}}
