/*
 * Copies the unmute restriction flag from an AV status event onto the connection host's record in
 * local data for that conference.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleAVStatusResponse

internal suspend fun RTCPMeetingsRepository.updateAudioRestrictedStatus(response: HandleAVStatusResponse) {
    localDataSource.updateEnableAudioRestrictedStatus(
        conferenceId = response.conferenceId!!,
        userId = response.connectionHostId!!,
        unMuteRestricted = response.unMuteRestricted
    )
}
