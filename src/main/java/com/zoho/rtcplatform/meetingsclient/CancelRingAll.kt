/*
 * Builds a new CancelRingAllUseCase around this repository on every call and returns its result
 * unchanged, with no handling of its own.
 */
package com.zoho.rtcplatform.meetingsclient

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.usecases.CancelRingAllUseCase

internal suspend fun BaseRTCPMeetingsRepository.cancelRingAll(): RTCPMeetingsClientResult<Unit> {
    return CancelRingAllUseCase(this).invoke()
}
