/*
 * Runs a fresh RingAllUseCase built on this repository each time it is called and hands back its
 * result unchanged.
 */
package com.zoho.rtcplatform.meetingsclient

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RingAllUseCase

internal suspend fun BaseRTCPMeetingsRepository.ringAll(): RTCPMeetingsClientResult<Unit> {
    return RingAllUseCase(this).invoke()
}
