/*
 * Streams the current conference's meeting members for the given user ids, sorted by audio, from
 * the local data source into the given flow collector.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class ActiveSpeakersFlatMapper(
    private val repository: RTCPMeetingsRepository,
) {

    suspend fun emitMembers(
        collector: FlowCollector<List<RTCPMeetingsMember>>,
        userIds: List<String>,
    ) {
        // Forwards every list the source flow emits, or a single empty list when the query returns
        // no flow; it throws if no conference id is set.
        collector.emitAll(
            repository.localDataSource.getMeetingMembersByIdsSortedByAudio(
                conferenceId = repository.inMemoryDataSource.conferenceId!!,
                userIds = userIds
            ).data ?: flowOf(listOf())
        )
    }

}
