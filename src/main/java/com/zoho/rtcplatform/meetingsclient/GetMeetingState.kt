/*
 * Gets the meeting state from a GetMeetingDetailsUseCase built on this repository for each call.
 * Its RTCPMeetingState result is returned directly, without any mapping.
 */
package com.zoho.rtcplatform.meetingsclient

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingState
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetMeetingDetailsUseCase

internal suspend fun BaseRTCPMeetingsRepository.getMeetingState(): RTCPMeetingsClientResult<RTCPMeetingState> {
    return GetMeetingDetailsUseCase(this).invoke()
}
