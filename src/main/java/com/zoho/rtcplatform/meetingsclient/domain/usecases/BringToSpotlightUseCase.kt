package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 * Use case to enable spotlight with the provided user ids.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle enabling spotlight.
 */
internal class BringToSpotlightUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * The list is forwarded as given; this use case neither removes duplicates nor rejects an
     * empty list. The repository decides how those cases behave.
     */
    suspend operator fun invoke(userIds: List<String>): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.bringToSpotlight(userIds = userIds)
    }
}
