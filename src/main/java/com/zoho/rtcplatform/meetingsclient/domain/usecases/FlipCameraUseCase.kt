/*
 * Suspending wrapper that passes a camera flip request straight to the meetings repository and
 * adds no logic.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository

internal class FlipCameraUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    suspend operator fun invoke() = rtcpMeetingsRepository.flipCamera()
}
