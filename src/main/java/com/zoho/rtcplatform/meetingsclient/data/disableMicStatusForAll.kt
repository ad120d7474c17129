/*
 * Turns a mute-all response into a local mic-status update for the whole conference.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleMuteAllStatusResponse

/**
 * A null excludedIds becomes an empty list, so no user is excluded; a null conferenceId throws.
 */
internal suspend fun RTCPMeetingsRepository.disableMicStatusForAll(response: HandleMuteAllStatusResponse) =
    localDataSource.disableMicStatusForAll(
        conferenceId = response.conferenceId!!,
        excludedUserIds = response.excludedIds ?: listOf()
    )
