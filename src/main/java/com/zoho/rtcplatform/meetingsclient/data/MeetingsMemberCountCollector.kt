/*
 * Picks one of three member-count queries on the local data source for the current conference and
 * forwards that query's flow of counts into the given collector. Nothing is emitted when no
 * conference id is set or the chosen query reports failure.
 */
package com.zoho.rtcplatform.meetingsclient.data

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class MeetingsMemberCountCollector(
    private val repository: RTCPMeetingsRepository,
    private val excludingMemberRoleNone: Boolean
) {
    suspend fun invoke(collector: FlowCollector<Int?>) {
        val conferenceId = repository.inMemoryDataSource.conferenceId ?: return
        if (excludingMemberRoleNone) {
            val countFlow = repository.localDataSource.getMeetingMembersCountExcludingMemberRoleNone(conferenceId)
            if (countFlow.isSuccess)
                collector.emitAll(countFlow.data!!)
        } else {
            // This counts as enabled unless showYetToJoinGuest is exactly false. So missing
            // configurations or preferences select the full count, and only false leaves out
            // guests whose member role is none.
            val isParticipantListEnabled = repository.inMemoryDataSource.configurations?.uiPreference?.showYetToJoinGuest != false
            if (isParticipantListEnabled) {
                val countFlow = repository.localDataSource.getMeetingMembersCount(conferenceId)
                if (countFlow.isSuccess)
                    collector.emitAll(countFlow.data!!)
            } else {
                val countFlow = repository.localDataSource.getMeetingMembersCountExcludingGuestsWithMemberRoleNone(conferenceId)
                if (countFlow.isSuccess)
                    collector.emitAll(countFlow.data!!)
            }
        }
    }
}
