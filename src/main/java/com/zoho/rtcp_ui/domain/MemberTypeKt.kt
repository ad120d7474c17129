/*
 * Maps the client's member type onto the UI enum, one value to one.
 */
package com.zoho.rtcp_ui.domain

fun com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType.toUiEntity() = when (this) {
    com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType.ACTIVE -> MemberType.ACTIVE
    com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType.SILENT -> MemberType.SILENT
}
