package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 * Use case to dismiss expiry banner notifier state.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle dismissing expiry banner notifier state.
 */
internal class DismissExpiryBannerNotifierStateUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * Not a suspend function, unlike most use cases here, so it can be called outside a coroutine.
     * It returns the repository result directly.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.dismissExpiryBannerNotifierState()
    }

}
