/*
 * Forwards userId untouched to a CancelRingUserUseCase created fresh for each call on this
 * repository, and returns that use case's result as is.
 */
package com.zoho.rtcplatform.meetingsclient

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.usecases.CancelRingUserUseCase

internal suspend fun BaseRTCPMeetingsRepository.cancelRingUser(userId: String): RTCPMeetingsClientResult<Unit> {
    return CancelRingUserUseCase(this).invoke(userId)
}
