/*
 * Forwards the request for the limit expiry banner notifier state to the repository and returns
 * its result without any change.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.ExpiryDurationRemainsData
import kotlinx.coroutines.flow.Flow

internal class GetShowLimitExpiryBannerNotifierState(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository){
    /**
     * Emissions are ExpiryDurationRemainsData or null, so collectors must check for null before
     * reading any duration data.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<ExpiryDurationRemainsData?>> {
        return rtcpMeetingsRepository.getShowLimitExpiryBannerNotifierState()
    }
}
