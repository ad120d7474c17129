/*
 * Applies an unmute-restriction response to local storage, taking values from its audio section.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUnMuteRestrictionStatusResponse

/**
 * If audio is null, this passes false and an empty excluded list; only a null conferenceId throws.
 */
internal suspend fun RTCPMeetingsRepository.updateAudioRestrictedStatusFromAudioResponse(response: HandleUnMuteRestrictionStatusResponse) =
    localDataSource.updateEnableAudioRestrictedStatusForAll(
        response.conferenceId!!,
        response.audio?.unMuteRestricted ?: false,
        response.audio?.excludedIds ?: listOf()
    )
