package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.zoho.rtcplatform.MeetingsMemberEntityQueries
import com.zoho.rtcplatform.MeetingsMemberRingLogEntityQueries
import com.zoho.rtcplatform.SpeakRequestMemberEntityQueries
import com.zoho.rtcplatform.SpotLightMemberEntityQueries
import com.zoho.rtcplatform.WaitingRequestMemberEntityQueries
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingRequest
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Local data source for meeting members, speak requests, spotlight, stage and waiting room data,
// exposed as flows or lists, plus suspend writes for the ring log and meeting members.
class MeetingsLocalDataSource(
    private val dbQuery: MeetingsMemberEntityQueries,
    private val waitingRequestDbQuery: WaitingRequestMemberEntityQueries,
    private val speakRequestDbQuery: SpeakRequestMemberEntityQueries,
    private val spotlightDbQuery: SpotLightMemberEntityQueries,
    private val ringLogDbQuery: MeetingsMemberRingLogEntityQueries
) {

    /**
     * runCatching only covers building the flow; errors raised later while the flow is collected
     * are not turned into a failed result here.
     */
    internal fun getSingleUserTypeMemberRole(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<MemberRole?>> = runCatching {
        // Emits null when the member has no row for this conference, and re-queries on IO whenever
        // the table changes.
        dbQuery.getSingleUserTypeMeetingMemberRole(conferenceId, userId).asFlow().mapToOneOrNull(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    internal fun getSortedUserIdsForGrid(conferenceId: String): RTCPMeetingsClientResult<Flow<List<String>>> = runCatching {
        dbQuery.getSortedUserIdsForGrid(conferenceId).asFlow().mapToList(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    internal fun getSpeakRequest(conferenceId: String): RTCPMeetingsClientResult<Flow<List<RTCPMeetingRequest>>> = runCatching {
        speakRequestDbQuery.getSpeakRequestMembersList(
            conferenceId,
            mapper = ::speakRequestMapper,
        ).asFlow().mapToList(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    internal fun getSpeakRequestCount(conferenceId: String): RTCPMeetingsClientResult<Flow<Int>> = runCatching {
        // A count query yields null when no row comes back; mapping null to 0 keeps the flow
        // emitting a plain number for an empty request list.
        speakRequestDbQuery.getSpeakRequestMembersCount(conferenceId = conferenceId)
            .asFlow()
            .mapToOneOrNull(Dispatchers.IO)
            .map { it?.toInt() ?: 0 }
    }.toRTCPMeetingsClientResult()

    internal fun getSpotLightMembersList(conferenceId: String): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> = runCatching {
        spotlightDbQuery.getSpotLightMembersList(
            conferenceId,
            mapper = ::spotlightMemberMapper
        ).asFlow().mapToList(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    /**
     * Unlike the other reads this runs the query once on the calling thread and returns a
     * snapshot, not a flow.
     */
    internal fun getSpotLightMembersUserIds(conferenceId: String): RTCPMeetingsClientResult<List<String>> = runCatching {
        spotlightDbQuery.getSpotLightMembersUserIdList(conferenceId).executeAsList()
    }.toRTCPMeetingsClientResult()

    internal fun getSpotlightMembersCount(conferenceId: String): RTCPMeetingsClientResult<Flow<Int>> = runCatching {
        // Same null-to-zero rule as the other counts, so no spotlight members reads as 0.
        spotlightDbQuery.getSpotlightMembersCount(conferenceId).asFlow().mapToOneOrNull(Dispatchers.IO)
            .map { it?.toInt() ?: 0 }
    }.toRTCPMeetingsClientResult()

    /**
     * speakerCount is passed straight to the query, which decides how it limits the stage list.
     */
    internal fun getStageMembers(conferenceId: String, speakerCount: Int): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> = runCatching {
        dbQuery.getStageMembers(conferenceId, speakerCount, mapper = ::stageMemberMapper).asFlow()
            .mapToList(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    /**
     * Runs once on the calling thread; pairs from streamIdsMapper become a map, so a repeated key
     * keeps the last pair.
     */
    internal fun getStreamIdsForGrid(conferenceId: String, userIds: List<String>): RTCPMeetingsClientResult<Map<String, String>> = runCatching {
        dbQuery.getStreamIdsForGrid(conferenceId, userIds, mapper = ::streamIdsMapper).executeAsList().toMap()
    }.toRTCPMeetingsClientResult()

    internal fun getVideoStatusById(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<Boolean?>> = runCatching {
        dbQuery.getVideoStatusById(conferenceId, userId).asFlow().mapToOneOrNull(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    internal fun getWaitingRoomRequest(conferenceId: String): RTCPMeetingsClientResult<Flow<List<RTCPMeetingRequest>>> = runCatching {
        waitingRequestDbQuery.getWaitingRequestMembersList(
            conferenceId,
            mapper = ::waitingRequestMapper
        ).asFlow().mapToList(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    internal fun getWaitingRoomRequestCount(conferenceId: String): RTCPMeetingsClientResult<Flow<Int>> = runCatching {
        waitingRequestDbQuery.getWaitingRequestMembersCount(conferenceId)
            .asFlow()
            .mapToOneOrNull(Dispatchers.IO)
            .map { it?.toInt() ?: 0 }
    }.toRTCPMeetingsClientResult()

    internal fun getWaitingRoomRequestUserIds(conferenceId: String): RTCPMeetingsClientResult<Flow<List<String>>> = runCatching {
        waitingRequestDbQuery.getWaitingRequestMembersUserIdList(conferenceId).asFlow().mapToList(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    internal suspend fun insertOrIgnoreMeetingMemberRingLog(
        conferenceId: String,
        isRinging: Boolean,
        userId: String,
        messageTime: Long
    ) = withContext(Dispatchers.IO) {
        // Read and conditional insert run in one transaction so another writer cannot slip a newer
        // row in between the check and the write.
        ringLogDbQuery.transaction {
            val query = ringLogDbQuery.selectRingLog(conferenceId, userId)
            val result = query.executeAsOneOrNull()
            // A row is written only when none exists or the stored MessageSeq is older than
            // messageTime, so an out-of-order or repeated event (equal time) never overwrites a
            // newer ring state; e.g. stored 200, incoming 150 or 200 is dropped.
            if (result == null || result.MessageSeq < messageTime) {
                // When a row exists its stored userId is reused, so the key passed to the insert
                // matches the existing row.
                ringLogDbQuery.insertOrIgnoreRingLog(
                    conferenceId = conferenceId,
                    userId = result?.userId ?: userId,
                    isRinging = isRinging,
                    messageSeq = messageTime
                )
            }
        }
    }

    /**
     * Nullable arguments are stored as given, so passing null clears the stored value rather than
     * keeping the old one.
     */
    internal suspend fun insertOrReplaceMeetingMember(
        conferenceId: String,
        meetingsMember: RTCPMeetingsMember,
        gridPageNumber: Int?,
        firstJoinedTime: Long?,
        joinedTime: Long?,
        pinnedSeq: Int?,
        audioWeight: Int,
        stagePosition: Int
    ) = withContext(Dispatchers.IO) {
        // The transaction wraps a single statement, so the write is applied whole or not at all.
        dbQuery.transaction {
            dbQuery.insertOrReplaceMeetingMember(
                conferenceId = conferenceId,
                audioWeight = audioWeight,
                meetingMember = meetingsMember,
                stagePosition = stagePosition,
                gridPageNumber = gridPageNumber,
                firstJoinedTime = firstJoinedTime,
                joinedTime = joinedTime,
                pinnedSeq = pinnedSeq
            )
        }
    }
}
