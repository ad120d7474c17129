package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addFailedRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal

/**
 * Mute all participants or ask participants to unmute themselves.
 *
 * @param disableAudioAll - whether to disable all participants audio or permit all participants to enable audio.
 * @param restrictEnableAudio - Unmute restriction sent when disabling audio; if null, the stored restriction state is used. A non-null value is saved on success.
 * @return [RTCPMeetingsClientResult<Unit>] A void result wrapper indicating audio muted or unmuted for participants.
 *
 */
internal suspend fun RTCPMeetingsRepository.disableAudioAllOrAskEnableAudioAllAction(
    disableAudioAll: Boolean, restrictEnableAudio: Boolean?
) : RTCPMeetingsClientResult<Unit> {
    // The log category follows the direction of the action, so disabling and enabling are tracked
    // as separate actions with their own action ids.
    val logSubCategory = if (disableAudioAll) RTCPLog.SubCategory.DISABLE_AUDIO_ALL else RTCPLog.SubCategory.ENABLE_AUDIO_ALL
    addRTCPLog(logSubCategory, RTCPLog.Message.INITIATED, RTCPLog.AdditionalInfo2.OTHER("UnMute-Restriction : ${if(restrictEnableAudio == true) "Enabled" else "Disabled"}"))
    // When disabling, a null restrictEnableAudio falls back to the stored restriction flag; when
    // enabling, ask is always false and the speakers from getExcludedIds(true) are left out.
    val response = remoteDataSource.muteAllOrAskUnMuteAll(
        conferenceId = inMemoryDataSource.conferenceId!!,
        muteAll = disableAudioAll,
        excludedIds = getExcludedIds(!disableAudioAll),
        unMuteRestrict = if (disableAudioAll) restrictEnableAudio ?: inMemoryDataSource.enableAudioRestrictedAll.value.first else false,
        actionId = getActionId(logSubCategory)
    )
    // Local mute state and the restriction flag change only after the server confirms, so a failed
    // call leaves the stored state as it was.
    if (response.isSuccess) {
        inMemoryDataSource.updateMuteAllStatus(disableAudioAll)
        // A null restriction keeps the stored state and its recorded user; the configuration must
        // hold userId and username here or this throws.
        restrictEnableAudio?.let {
            inMemoryDataSource.updateEnableAudioRestrictedAllState(
                it, inMemoryDataSource.configurations?.userId!!,
                inMemoryDataSource.configurations?.username!!
            )
        }
    }
    val clientResult = response.toRTCPMeetingsClientResultInternal()
    // Only failed results get a failure log entry, carrying the error of the converted result.
    if (!clientResult.isSuccess) addFailedRTCPLog(logSubCategory, clientResult.error!!)
    return clientResult
}
