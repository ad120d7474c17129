/*
 * Builds a Pair of a flag and a possibly null member.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

private fun pairWithMember(
    flag: Boolean,
    member: RTCPMeetingsMember?
) = flag to member
