/*
 * Forwards the request for the audio-restricted notifier state to the repository and returns its
 * wrapped Flow without changing it.
 */
package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.EnableAudioRestrictedNotifierData
import kotlinx.coroutines.flow.Flow

internal class GetShowEnableAudioRestrictedNotifierStateUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository){
    /**
     * The element type EnableAudioRestrictedNotifierData? lets the Flow emit null, which
     * collectors need to handle alongside real data values.
     */
    operator fun invoke(): RTCPMeetingsClientResult<Flow<EnableAudioRestrictedNotifierData?>> {
        return rtcpMeetingsRepository.getShowEnableAudioRestrictedNotifierState()
    }
}
