/*
 * Passes userId as is to a RingUserUseCase created on this repository for each call and returns
 * that use case's result unchanged.
 */
package com.zoho.rtcplatform.meetingsclient

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RingUserUseCase

internal suspend fun BaseRTCPMeetingsRepository.ringUser(userId: String): RTCPMeetingsClientResult<Unit>  {
    return RingUserUseCase(this).invoke(userId)
}
