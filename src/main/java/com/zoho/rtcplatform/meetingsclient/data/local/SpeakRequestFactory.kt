/*
 * Maps five positional values for a speak request to an RTCPMeetingRequest.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingRequest
import com.zoho.rtcplatform.meetingsclient.domain.entities.RequestType
import kotlin.jvm.functions.Function5

internal object SpeakRequestFactory
    : Function5<Long, String, String, Long, String?, RTCPMeetingRequest>
{
    override operator fun invoke(
        meetingId: Long,
        confId: String,
        userId: String,
        requestTime: Long,
        name: String?
    ): RTCPMeetingRequest {
        // Only userId and name are kept; meetingId, confId and requestTime are dropped, and
        // requestType is always SPEAK.
        return RTCPMeetingRequest(
            rtcpUserId = userId,
            name = name,
            requestType = RequestType.SPEAK
        )
    }

}
