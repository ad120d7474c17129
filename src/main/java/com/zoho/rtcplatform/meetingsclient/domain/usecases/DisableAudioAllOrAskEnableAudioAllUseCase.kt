package com.zoho.rtcplatform.meetingsclient.domain.usecases

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 *  Use case to disable or ask to enable the audio of all the participants.
 * @params rtcpMeetingsRepository An instance of [BaseRTCPMeetingsRepository] to handle disabling or asking to enable the audio of all the participants.
 */
internal class DisableAudioAllOrAskEnableAudioAllUseCase(private val rtcpMeetingsRepository: BaseRTCPMeetingsRepository) {
    /**
     * The flag disableAudioAll chooses between disabling everyone's audio and asking everyone to
     * enable it. restrictEnableAudio may be null, and that null is forwarded untouched rather than
     * defaulted here.
     */
    suspend operator fun invoke(disableAudioAll: Boolean, restrictEnableAudio: Boolean?): RTCPMeetingsClientResult<Unit> {
        return rtcpMeetingsRepository.disableAudioAllOrAskEnableAudioAll(disableAudioAll = disableAudioAll, restrictEnableAudio = restrictEnableAudio)
    }
}
