package com.zoho.rtcplatform.meetingsclient.domain.entities

/**
 * Represents a MeetingNotifier member
 */
data class MemberNotifierData(
    val rtcpUserId: String,
    val name: String,
    val isGuest: Boolean = rtcpUserId.startsWith("RT_2_"),
)
