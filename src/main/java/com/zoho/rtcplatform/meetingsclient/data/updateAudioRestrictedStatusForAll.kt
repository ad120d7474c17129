/*
 * Applies a mute-all response's unmute restriction to the conference's members in local storage.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleMuteAllStatusResponse

/**
 * The restriction flag is passed through as received; a null excludedIds becomes an empty list.
 */
internal suspend fun RTCPMeetingsRepository.updateAudioRestrictedStatusForAll(response: HandleMuteAllStatusResponse) =
    localDataSource.updateEnableAudioRestrictedStatusForAll(
        response.conferenceId!!,
        response.unMuteRestricted,
        response.excludedIds ?: listOf()
    )
