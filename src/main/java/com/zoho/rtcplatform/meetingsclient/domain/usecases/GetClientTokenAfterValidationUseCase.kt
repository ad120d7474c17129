/*
 * Asks the repository for a client token after validation, forwarding all nine arguments in the
 * same order, with no checks or defaults.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPWMSConfiguration

internal class GetClientTokenAfterValidationUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository
) {
    /**
     * Does not suspend; the nullable ipVersion and rtcpWMSConfiguration reach the repository
     * unchanged, so any null handling is the repository's.
     */
    operator fun invoke(
        userId: String,
        callKey: String,
        clientOTP: String,
        accessKey: String,
        ipVersion: String?,
        isStartMeeting: Boolean,
        isCustomDomain: Boolean,
        usePolling: Boolean,
        rtcpWMSConfiguration: RTCPWMSConfiguration?
    ) =
        rtcpMeetingsRepository.getClientTokenAfterValidation(
            userId, callKey, clientOTP,
            accessKey, ipVersion, isStartMeeting, isCustomDomain, usePolling, rtcpWMSConfiguration
        )
}
