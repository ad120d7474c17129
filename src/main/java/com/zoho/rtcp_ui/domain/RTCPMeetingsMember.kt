/*
 * Holds the UI layer's view of one meeting member, built from the client's member entity.
 */
package com.zoho.rtcp_ui.domain

/**
 * Every flag defaults to false, the type to SILENT and the role to NONE.
 */
data class RTCPMeetingsMember(
    val userId: String,
    val rtcpUserId: String,
    val name: String?,
    val audioEnabled: Boolean = false,
    val enableAudioRestricted: Boolean = false,
    val videoEnabled: Boolean = false,
    val memberType: MemberType = MemberType.SILENT,
    val role: MemberRole = MemberRole.NONE,
    val isInSpotlight: Boolean = false,
    val isGuest: Boolean = false
)
