/*
 * Exposes video subscription as a suspending use case. The list of user ids is passed as given, so
 * duplicates or an empty list are left to the repository.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal class SubscribeVideosUseCase(
    private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository,
) {
    suspend operator fun invoke(userIds: List<String>): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.subscribeVideos(userIds)
    }
}
