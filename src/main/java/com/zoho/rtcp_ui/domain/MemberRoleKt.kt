/*
 * Maps the meetings client's member role onto the UI layer's own role enum.
 */
package com.zoho.rtcp_ui.domain

/**
 * The when has a branch for each of the four client roles, so a new client role needs a branch
 * added here.
 */
fun com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole.toUiEntity() = when (this) {
    com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole.PRIMARY_ADMIN -> MemberRole.PRIMARY_ADMIN
    com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole.SECONDARY_ADMIN -> MemberRole.SECONDARY_ADMIN
    com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole.PARTICIPANT -> MemberRole.PARTICIPANT
    com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole.NONE -> MemberRole.NONE
}
