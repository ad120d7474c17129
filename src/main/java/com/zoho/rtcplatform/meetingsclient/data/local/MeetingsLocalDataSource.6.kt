package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOne
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.zoho.rtcplatform.MeetingsMemberEntityQueries
import com.zoho.rtcplatform.SpeakRequestMemberEntityQueries
import com.zoho.rtcplatform.SpotLightMemberEntityQueries
import com.zoho.rtcplatform.WaitingRequestMemberEntityQueries
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.RequestType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Each table has its own query object; transactions opened on one cover only that object's
 * statements.
 */
class MeetingsLocalDataSource(private val dbQuery: MeetingsMemberEntityQueries,
                              private val waitingRequestDbQuery:
                              WaitingRequestMemberEntityQueries,
                              private val speakRequestDbQuery:
                              SpeakRequestMemberEntityQueries,
                              private val spotlightDbQuery: SpotLightMemberEntityQueries) {

    /**
     * Returns a live Flow that re-queries on Dispatchers.IO whenever the speak request table
     * changes; mapToOne expects the query to always yield exactly one row.
     */
    internal fun isMemberRequestedToSpeak(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<Boolean>> {
        // Only failures while building the Flow are wrapped into the result; errors raised later
        // during collection surface through the Flow itself.
        return runCatching {
            speakRequestDbQuery.isMemberRequestedToSpeak(
                conferenceId = conferenceId,
                userId = userId
            ).asFlow().mapToOne(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Emits false both when the member row is absent (query yields null) and when is_ringing is 0
     * or null; only a stored 1 reads as ringing.
     */
    internal fun isMeetingsMemberRinging(conferenceId: String, userId : String): RTCPMeetingsClientResult<Flow<Boolean>> {
        return runCatching {
            dbQuery.isMeetingsMemberRinging(conferenceId, userId = userId)
                .asFlow().mapToOneOrNull(Dispatchers.IO)
                .map { meetingsMemberEntity ->
                    meetingsMemberEntity?.is_ringing == 1L
                }
        }.toRTCPMeetingsClientResult()
    }

    internal fun isAssignPrimaryAdminMembersAvailable(conferenceId: String): RTCPMeetingsClientResult<Flow<Boolean>> {
        return runCatching {
            dbQuery.isAssignPrimaryAdminMembersAvailable(conferenceId = conferenceId).asFlow().mapToOne(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal suspend fun insertOrUpdateMeetingMembers(
        conferenceId: String,
        meetingsMembers: List<RTCPMeetingsMember>,
        joinedTimes: Map<String, Pair<Long, Long>>
    ) {
        withContext(Dispatchers.IO) {
            // All members are written in one transaction, so a failure partway leaves none of this
            // batch applied and observers see a single change instead of one per member.
            dbQuery.transaction {
                meetingsMembers.forEach { member ->
                    val isRinging = member.isRinging
                    dbQuery.insertOrUpdateMeetingsMember(
                        conference_id = conferenceId,
                        member_id = member.memberId,
                        is_active = member.isActive,
                        is_present = member.isPresent,
                        joined_time = joinedTimes[member.memberId]?.first,
                        left_time = joinedTimes[member.memberId]?.second,
                        is_ringing = if (isRinging == null) null else (if (isRinging) 1L else 0L)
                    )
                }
            }
        }
    }

    internal suspend fun insertOrReplaceWaitingRequestMember(conferenceId: String, requestType: RequestType, userId: String) {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction {
                waitingRequestDbQuery.insertOrWaitingRequestSpecificMember(conference_id = conferenceId, member_id = userId,
                    request_type = requestType.name)
            }
        }
    }

    internal suspend fun insertOrReplaceWaitingRequestMembers(
        conferenceId: String,
        requestType: RequestType,
        userIds: List<String>,
    ) {
        withContext(Dispatchers.IO) {
            // One transaction for the whole list: an empty list writes nothing, and a failing id
            // rolls back the ids written before it.
            waitingRequestDbQuery.transaction {
                userIds.forEach { id ->
                    waitingRequestDbQuery.insertOrWaitingRequestSpecificMember(
                        conference_id = conferenceId,
                        member_id = id,
                        request_type = requestType.name
                    )
                }
            }
        }
    }

    internal suspend fun insertOrReplaceSpeakRequestMember(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            speakRequestDbQuery.transaction {
                speakRequestDbQuery.insertOrReplaceSpeakRequestSpecificMember(
                    conference_id = conferenceId,
                    member_id = userId
                )
            }
        }
    }

    internal suspend fun insertOrReplaceSpeakRequestMembers(
        conferenceId: String,
        userIds: List<String>,
    ) {
        withContext(Dispatchers.IO) {
            // Batched in one transaction so subscribers of the speak request query are notified
            // once for the whole list.
            speakRequestDbQuery.transaction {
                userIds.forEach { id ->
                    speakRequestDbQuery.insertOrReplaceSpeakRequestSpecificMember(
                        conference_id = conferenceId,
                        member_id = id,
                    )
                }
            }
        }
    }

    internal suspend fun insertOrReplaceSpotlightMember(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            spotlightDbQuery.transaction {
                spotlightDbQuery.insertOrReplaceSpotlightSpecificMember(
                    conference_id = conferenceId,
                    member_id = userId
                )
            }
        }
    }

    internal suspend fun insertOrReplaceSpotlightMembers(
        conferenceId: String,
        userIds: List<String>,
    ) {
        withContext(Dispatchers.IO) {
            // Batched in one transaction so subscribers of the spotlight query are notified once
            // for the whole list.
            spotlightDbQuery.transaction {
                userIds.forEach { id ->
                    spotlightDbQuery.insertOrReplaceSpotlightSpecificMember(
                        conference_id = conferenceId,
                        member_id = id
                    )
                }
            }
        }
    }

}
