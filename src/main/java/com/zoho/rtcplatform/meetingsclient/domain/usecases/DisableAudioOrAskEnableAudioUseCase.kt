package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 * Use case to disable or ask to enable the audio of a participant.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle disabling or asking to enable the audio of a participant.
 */
internal class DisableAudioOrAskEnableAudioUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * disableAudio picks between disabling this user's audio and asking them to enable it.
     * restrictEnableAudio may be null and is forwarded untouched, together with the userId,
     * without any validation here.
     */
    suspend operator fun invoke(disableAudio: Boolean, userId: String, restrictEnableAudio: Boolean?): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.disableAudioOrAskEnableAudio(disableAudio = disableAudio, userId = userId, restrictEnableAudio = restrictEnableAudio)
    }
}
