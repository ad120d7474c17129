/*
 * Picks one of four local member queries for the current conference and streams that query's
 * member lists to the collector as role-keyed maps. The choice depends on whether stage members
 * are excluded and whether yet-to-join guests are hidden. The conference id, speaker limit and UI
 * preferences all come from the repository's in-memory data source. A failed query emits nothing
 * and the function returns normally, while a successful one suspends until its flow completes.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun RTCPMeetingsRepository.emitMeetingMembers(
    collector: FlowCollector<Map<MemberRole, List<RTCPMeetingsMember>>>,
    excludingStageMembers: Boolean,
    searchQuery: String
) {
    // True selects the two queries that take a speaker count.
    if (excludingStageMembers) {
        // Only an explicit false hides guests; a null configuration, UI preference or flag falls
        // through to the query that keeps them.
        if (inMemoryDataSource.configurations?.uiPreference?.showYetToJoinGuest == false) {
            // Throws if conferenceId is null, and speakerCount falls back to 7 when no maximum
            // active speaker count is set.
            localDataSource.getMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone(
                conferenceId = inMemoryDataSource.conferenceId!!,
                speakerCount = inMemoryDataSource.maxActiveSpeakerCount ?: 7,
                searchQuery = searchQuery
            ).let {
                // On failure nothing is emitted, so the collector receives no map at all rather
                // than an empty one.
                if (it.isSuccess) {
                    MembersByRoleFlow(it.data!!)
                        .also { flow ->
                            Log.d(
                                message = "getMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone: members = $flow"
                            )
                            // emitAll suspends here for as long as the query flow keeps emitting.
                            collector.emitAll(flow)
                        }
                }
            }
        } else {
            localDataSource.getMeetingMembersExcludingStageMembers(
                conferenceId = inMemoryDataSource.conferenceId!!,
                speakerCount = inMemoryDataSource.maxActiveSpeakerCount ?: 7,
                searchQuery = searchQuery
            ).let {
                if (it.isSuccess) {
                    MembersByRoleFlow(it.data!!)
                        .also { flow ->
                            Log.d(
                                message = "getMeetingMembersExcludingStageMembers: members = $flow"
                            )
                            collector.emitAll(flow)
                        }
                }
            }
        }
    } else
        if (inMemoryDataSource.configurations?.uiPreference?.showYetToJoinGuest == false) {
            // These two queries take no speaker count.
            localDataSource.getMeetingMembersExcludingGuestsWithMemberRoleNone(
                conferenceId = inMemoryDataSource.conferenceId!!,
                searchQuery = searchQuery
            ).let {
                if (it.isSuccess) {
                    MembersByRoleFlow(it.data!!)
                        .also { flow ->
                            Log.d(
                                message = "getMeetingMembersExcludingGuestsWithMemberRoleNone: members = $flow"
                            )
                            collector.emitAll(flow)
                        }
                }
            }
        } else {
            localDataSource.getMeetingMembers(
                conferenceId = inMemoryDataSource.conferenceId!!,
                searchQuery = searchQuery
            ).let {
                if (it.isSuccess) {
                    MembersByRoleFlow(it.data!!)
                        .also { flow ->
                            Log.d(
                                message = "getMeetingMembers: members = $flow"
                            )
                            collector.emitAll(flow)
                        }
                }
            }
        }
}
