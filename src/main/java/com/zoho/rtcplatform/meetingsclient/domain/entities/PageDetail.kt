/*
 * Pairs a page number with the meeting members on that page.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

data class PageDetail(
    val pageNumber: Int,
    val members: List<RTCPMeetingsMember>
)
