/*
 * Turns a waiting room request row into an RTCPMeetingRequest that keeps only user id, name and
 * request type; the row's id, confId and matNumber are dropped.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingRequest
import com.zoho.rtcplatform.meetingsclient.domain.entities.RequestType

internal object WaitingRoomRequestFactory {
    operator fun invoke(
        id: Long, confId: String, userId: String,
        requestType: RequestType, matNumber: Long, name: String?,
    ) = RTCPMeetingRequest(rtcpUserId = userId, name = name, requestType = requestType)
}
