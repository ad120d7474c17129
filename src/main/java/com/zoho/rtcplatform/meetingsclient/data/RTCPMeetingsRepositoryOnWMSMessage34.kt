/*
 * Hands the answer SDP and the remote ICE candidates, mapped to domain entities, to setAnswerSDP
 * for the given connection mode; either being null throws.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleAnswerSdpResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.mappers.toDomainEntity
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode

internal suspend fun RTCPMeetingsRepository.onWMSMessage34(mode: MeetingConnectionMode, response: HandleAnswerSdpResponse) {
    setAnswerSDP(mode, response.answerSdp!!, response.remoteIceCandidates.toDomainEntity()!!)
}
