/*
 * Stores the participants on stage for the current conference by passing the event's user ids and
 * stream ids to the local data source.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaData

/**
 * Internal action to update stage participants through local data source
 */
internal class UpdateStageParticipantsAction(
    private val repository: RTCPMeetingsRepository,
    private val data: RTCPMeetingsMediaData
) {
    suspend operator fun invoke() {
        // A null conference id, user ids or stream ids throws before the update is made.
        repository.localDataSource.updateStageParticipants(
            conferenceId = repository.inMemoryDataSource.conferenceId!!,
            userIds = data.userIds!!,
            streamIds = data.streamIds!!
        )
    }
}
