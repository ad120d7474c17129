/*
 * Updates the connection host's mic state and unmute restriction from an AV status event; the mic
 * changes only in the cases checked below, the restriction always.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.AVStatusResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleAVStatusResponse

internal suspend fun RTCPMeetingsRepository.updateMicAndAudioRestriction(
    avStatus: AVStatusResponse,
    response: HandleAVStatusResponse
) {
    // A mute applies from anyone, but an unmute only when the host acted on itself, so another
    // user's unmute leaves the mic unchanged.
    if (avStatus.muted || response.connectionHostId == response.actionUserId) {
        localDataSource.updateMicStatus(
            conferenceId = response.conferenceId!!,
            userId = response.connectionHostId!!,
            audioEnabled = !avStatus.muted
        )
    }
    localDataSource.updateEnableAudioRestrictedStatus(
        conferenceId = response.conferenceId!!,
        userId = response.connectionHostId!!,
        enableAudioRestricted = response.unMuteRestricted
    )
}
