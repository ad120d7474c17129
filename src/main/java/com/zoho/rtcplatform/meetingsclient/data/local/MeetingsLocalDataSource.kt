/*
 * Stores meeting members, waiting-room requests, speak requests, spotlight entries and ring logs
 * in one SQLDelight database, and serves them to the rest of the client. Most reads wrap a
 * generated query in asFlow, so a collector gets the result on Dispatchers.IO when it starts and
 * again each time a table the query reads is changed. A few reads call executeAsList at once and
 * return one plain snapshot. Every read goes through runCatching and toRTCPMeetingsClientResult.
 * Every write is a suspend function that moves to Dispatchers.IO and passes a body object, built
 * from this instance and the call's arguments, to transaction on the query object for the table it
 * changes. The five query objects all come from the one database built below, so they share one
 * driver.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.MeetingsMemberEntity
import com.zoho.rtcplatform.MeetingsMemberEntityQueries
import com.zoho.rtcplatform.MeetingsMemberRingLogEntityQueries
import com.zoho.rtcplatform.RTCPMeetingsDatabase
import com.zoho.rtcplatform.SpeakRequestMemberEntityQueries
import com.zoho.rtcplatform.SpotLightMemberEntityQueries
import com.zoho.rtcplatform.WaitingRequestMemberEntity
import com.zoho.rtcplatform.WaitingRequestMemberEntityQueries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.flow.Flow
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingRequest
import kotlinx.coroutines.flow.map
import app.cash.sqldelight.coroutines.mapToOne
import com.zoho.rtcplatform.meetingsclient.domain.entities.RequestType
import kotlinx.coroutines.flow.flowOn
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

// Local store for meeting members and their requests. It sets up the database and its
// query objects; the role changes below run on the IO dispatcher inside database transactions.
internal class MeetingsLocalDataSource(
    databaseDriverFactory: DatabaseDriverFactory,
    internal val getTimeMillis: () -> Long
) {
    /**
     * Built once per instance, with createDriver called a single time here. Each generated Adapter
     * takes one ColumnAdapter per column declared with a custom Kotlin type. For the member table
     * these are the view type, member type and role columns, and for the waiting request table the
     * request type column. Those columns are stored through these adapters, and the typed readers
     * below, such as getMemberTypeById and getSingleUserTypeMemberRole, get MemberType and
     * MemberRole values back through them.
     */
    private val database = RTCPMeetingsDatabase(
        databaseDriverFactory.createDriver(),
        MeetingsMemberEntityAdapter = MeetingsMemberEntity.Adapter(
            viewTypeAdapter = ViewTypeAdapter(),
            memberTypeAdapter = MemberTypeAdapter(),
            roleAdapter = MemberRoleAdapter()
        ),
        WaitingRequestMemberEntityAdapter = WaitingRequestMemberEntity.Adapter(
            requestTypeAdapter = RequestTypeAdapter()
        )
    )
    /**
     * Query object for the member table, which most readers and writers below use. It and the four
     * fields after it are internal, which keeps them reachable from the transaction body objects
     * that are handed this instance.
     */
    internal val dbQuery = database.meetingsMemberEntityQueries
    internal val waitingRequestDbQuery = database.waitingRequestMemberEntityQueries
    internal val speakRequestDbQuery = database.speakRequestMemberEntityQueries
    internal val spotlightDbQuery = database.spotLightMemberEntityQueries
    /**
     * Query object for the ring log table, used by the ring log insert, by isValidRingLogEntry and
     * by the clear run during deleteUnrequiredConferenceData.
     */
    internal val ringLogDbQuery = database.meetingsMemberRingLogEntityQueries

    /**
     * Expression body, so this suspend call returns whatever transaction returns once the body has
     * run. If the body throws, SQLDelight rolls the transaction back and rethrows, so the
     * exception leaves this call and none of the body's changes are committed.
     */
    internal suspend fun changeAllWaitingRequestAsApproved(conferenceId: String) = withContext(Dispatchers.IO) {
        waitingRequestDbQuery.transaction(body = ChangeAllWaitingRequestAsApprovedTransaction(this@MeetingsLocalDataSource, conferenceId))
    }

    /**
     * Same shape as the approve-all call: one body, one transaction on the waiting request table,
     * committed all or nothing.
     */
    internal suspend fun changeAllWaitingRequestAsRejected(conferenceId: String) = withContext(Dispatchers.IO) {
        waitingRequestDbQuery.transaction(body = ChangeAllWaitingRequestAsRejectedTransaction(this@MeetingsLocalDataSource, conferenceId))
    }

    /**
     * Changes one member inside a transaction of its own on the member table.
     * changeInviteeAsSecondaryAdmin below differs only in the body object it passes.
     */
    internal suspend fun changeInviteeAsParticipant(
        conferenceId: String,
        userId: String
    ) =
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = ChangeInviteeAsParticipantTransaction(this@MeetingsLocalDataSource, conferenceId, userId))
        }

    internal suspend fun changeInviteeAsSecondaryAdmin(
        conferenceId: String,
        userId: String
    ) =
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = ChangeInviteeAsSecondaryAdminTransaction(this@MeetingsLocalDataSource, conferenceId, userId))
        }

    /**
     * Batch form: the whole userIds list goes to a single body inside a single transaction, so
     * either every listed member is changed or, if the body throws, none is. An empty list still
     * opens and commits a transaction.
     */
    internal suspend fun changeInviteesAsParticipants(
        conferenceId: String,
        userIds: List<String>
    ) = withContext(Dispatchers.IO) {
        dbQuery.transaction(body = ChangeInviteesAsParticipantsTransaction(this@MeetingsLocalDataSource, conferenceId, userIds))
    }

    /**
     * Same all-or-nothing batch pattern, with a different body object.
     */
    internal suspend fun changeMemberRolesAsSecondaryAdmins(
        conferenceId: String,
        userIds: List<String>
    ) = withContext(Dispatchers.IO) {
        dbQuery.transaction(body = ChangeMemberRolesAsSecondaryAdminsTransaction(this@MeetingsLocalDataSource, conferenceId, userIds))
    }

    /**
     * Same all-or-nothing batch pattern over the member table.
     */
    internal suspend fun changeSecondaryAdminsAsParticipants(
        conferenceId: String,
        userIds: List<String>
    ) = withContext(Dispatchers.IO) {
        dbQuery.transaction(body = ChangeSecondaryAdminsAsParticipantsTransaction(this@MeetingsLocalDataSource, conferenceId, userIds))
    }

    /**
     * Block body: unlike the expression-bodied calls above, the transaction's result is dropped
     * and this function returns Unit.
     */
    internal suspend fun changeWaitingRequestAsApproved(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction(body = ChangeWaitingRequestAsApprovedTransaction(this@MeetingsLocalDataSource, conferenceId, userId))
        }
    }

    internal suspend fun changeWaitingRequestAsRejected(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction(body = ChangeWaitingRequestAsRejectedTransaction(this@MeetingsLocalDataSource, conferenceId, userId))
        }
    }

    /**
     * All listed user ids are approved by one body within one transaction.
     */
    internal suspend fun changeWaitingRequestsAsApproved(conferenceId: String, userIds: List<String>) {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction(body = ChangeWaitingRequestsAsApprovedTransaction(this@MeetingsLocalDataSource, conferenceId, userIds))
        }
    }

    /**
     * Rejection counterpart of the batch approve. It also takes one transaction, whatever the list
     * size.
     */
    internal suspend fun changeWaitingRequestsAsRejected(conferenceId: String, userIds: List<String>) {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction(body = ChangeWaitingRequestsAsRejectedTransaction(this@MeetingsLocalDataSource, conferenceId, userIds))
        }
    }

    /**
     * Takes no conferenceId, so nothing passed from here limits the clear to one conference.
     */
    internal suspend fun clearAllSpeakRequests() {
        withContext(Dispatchers.IO) {
            speakRequestDbQuery.transaction(body = ClearAllSpeakRequestsTransaction(this@MeetingsLocalDataSource))
        }
    }

    internal suspend fun clearAllWaitingRequests() {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction(body = ClearAllWaitingRequestsTransaction(this@MeetingsLocalDataSource))
        }
    }

    /**
     * Like the other clear calls, it takes no conference id and runs in a transaction of its own.
     */
    internal suspend fun clearMeetingMembers() {
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = ClearMeetingMembersTransaction(this@MeetingsLocalDataSource))
        }
    }

    internal suspend fun clearMeetingsMemberRingLogs() {
        withContext(Dispatchers.IO) {
            ringLogDbQuery.transaction(body = ClearMeetingsMemberRingLogsTransaction(this@MeetingsLocalDataSource))
        }
    }

    internal suspend fun clearSpotLightMembers() {
        withContext(Dispatchers.IO) {
            spotlightDbQuery.transaction(body = ClearSpotLightMembersTransaction(this@MeetingsLocalDataSource))
        }
    }

    /**
     * A new repository holds no conference yet, so every row left in the database file belongs to
     * an earlier session and is cleared.
     */
    internal suspend fun deleteUnrequiredConferenceData() {
        // Each clear runs as its own transaction, one after another, and they are not grouped. If
        // one throws, the tables cleared before it stay cleared and the later clears are not
        // reached.
        clearMeetingMembers()
        clearAllWaitingRequests()
        clearAllSpeakRequests()
        clearSpotLightMembers()
        clearMeetingsMemberRingLogs()
    }

    /**
     * runCatching only catches what is thrown while the query and flow are being built. The SELECT
     * runs later, on Dispatchers.IO, when a collector starts and after each change to a table the
     * query reads. A failure at that point is thrown through the flow and does not become an error
     * result.
     */
    internal fun getGridMembers(conferenceId: String): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            dbQuery.getGridMembers(conferenceId, mapper = StageMemberFactory::invoke)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getPageWiseGridMembers(
        conferenceId: String,
        gridPageNumber: Int
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            // The generated query binds INTEGER parameters as Long, so the Int page number is
            // widened: page 2 is bound as 2L.
            dbQuery.getPageWiseGridMembers(conferenceId, gridPageNumber.toLong(), mapper = StageMemberFactory::invoke)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMemberById(
        conferenceId: String,
        userId: String
    ): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>> {
        return runCatching {
            // mapToOneOrNull emits null while no row matches, for example before the member is
            // inserted or after it is deleted. It emits the member again once a row appears, and
            // fails the flow if the query ever returns more than one row.
            dbQuery.getMeetingMemberById(conferenceId, userId, mapper = MeetingMemberFactory::invoke)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembers(
        conferenceId: String,
        searchQuery: String
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        // An empty searchQuery gives the pattern "%%", which LIKE matches against any non-null
        // value, so every row the query otherwise selects is returned. The characters % and _
        // inside searchQuery are not escaped and act as wildcards: "a_n" also matches "ann".
        return runCatching {
            // Wrapping the text in % turns it into a LIKE substring match: "ann" becomes "%ann%".
            dbQuery.getMeetingMembers(conferenceId, "%$searchQuery%", mapper = MeetingMemberFactory::invoke)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersByIdsSortedByAudio(
        conferenceId: String,
        userIds: List<String>
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            // SQLDelight expands userIds into an IN list with one bound parameter per id. The list
            // is rebuilt whenever the member table changes.
            dbQuery.getMeetingMembersByIdsSortedByAudio(conferenceId, userIds, mapper = MeetingMemberFactory::invoke)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMemberByIdIfOutOfStage(
        conferenceId: String,
        userId: String,
        speakerCount: Int
    ): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>> {
        return runCatching {
            // speakerCount is widened to Long for binding. The flow emits null on each run where
            // the query returns no row for these three arguments.
            dbQuery.getMeetingMemberByIdIfOutOfStage(conferenceId, userId, speakerCount.toLong(), mapper = StageMemberFactory::invoke)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    /**
     * At most one row may match: mapToOneOrNull emits null for none and fails the flow for
     * several.
     */
    internal fun getScreenShare(conferenceId: String): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>> {
        return runCatching {
            dbQuery.getScreenShare(conferenceId, mapper = StageMemberFactory::invoke)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersCount(conferenceId: String): RTCPMeetingsClientResult<Flow<Int?>> {
        return runCatching {
            // The nullable count flow from mapToOneOrNull is passed to MeetingMembersCountFlow,
            // and that wrapper is what this method returns as Flow<Int?>.
            dbQuery.getMeetingMembersCount(conferenceId).asFlow()
                .mapToOneOrNull(Dispatchers.IO)
                .let(::MeetingMembersCountFlow)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersCountExcludingMemberRoleNone(conferenceId: String): RTCPMeetingsClientResult<Flow<Int?>> {
        return runCatching {
            // Same pattern as the plain count, with the count query and its wrapper class swapped.
            dbQuery.getMeetingMembersCountExcludingMemberRoleNone(conferenceId).asFlow()
                .mapToOneOrNull(Dispatchers.IO)
                .let(::MemberCountExcludingRoleNoneFlow)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersCountExcludingGuestsWithMemberRoleNone(conferenceId: String): RTCPMeetingsClientResult<Flow<Int?>> {
        return runCatching {
            // Same pattern again: a nullable single-value flow handed to its own wrapper class.
            dbQuery.getMeetingMembersCountExcludingGuestsWithMemberRoleNone(conferenceId).asFlow()
                .mapToOneOrNull(Dispatchers.IO)
                .let(::MemberCountExcludingGuestsFlow)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone(
        conferenceId: String, speakerCount: Int, searchQuery: String
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            // Uses the same LIKE pattern as getMeetingMembers and binds speakerCount as Long. An
            // empty search therefore narrows nothing beyond the query's own filters.
            dbQuery.getMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone(
                conferenceId, speakerCount.toLong(), "%$searchQuery%", mapper = MeetingMemberFactory::invoke
            )
                .asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersExcludingGuestsWithMemberRoleNone(
        conferenceId: String, searchQuery: String
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            // Same substring pattern with no speaker count. The mapper is MeetingMemberFactory, as
            // in the other member-list searches.
            dbQuery.getMeetingMembersExcludingGuestsWithMemberRoleNone(
                conferenceId, "%$searchQuery%", mapper = MeetingMemberFactory::invoke
            )
                .asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMemberTypeById(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<MemberType?>> {
        return runCatching {
            // A single-column query needs no mapper, because the member type column's adapter
            // already yields MemberType. Null is emitted while no row matches.
            dbQuery.getMemberTypeById(conferenceId, userId).asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getSecondaryAdminUserIds(conferenceId: String): RTCPMeetingsClientResult<Flow<List<String>>> {
        return runCatching {
            // Emits an empty list, not null, when no row matches, and re-emits after each change
            // to the member table.
            dbQuery.getSecondaryAdminUserIds(conferenceId).asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getSingleUserTypeMember(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>> {
        return runCatching {
            dbQuery.getSingleUserTypeMeetingMember(conferenceId, userId, mapper = MeetingMemberFactory::invoke)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getAudioStatusById(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<Boolean?>> {
        return runCatching {
            // mapToOneOrNull emits null when no row matches, so a null here is not the same as a
            // stored false.
            dbQuery.getAudioStatusById(conferenceId, userId).asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMembersAudioStatusExcludingAdmins(conferenceId: String): RTCPMeetingsClientResult<Flow<List<Boolean>>> {
        return runCatching {
            // Emits one Boolean per row the query returns. The list is empty when no row matches.
            dbQuery.getMembersAudioStatusExcludingAdmins(conferenceId).asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersExcludingStageMembers(
        conferenceId: String, speakerCount: Int, searchQuery: String
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            // Same shape as the stage-excluding search above, without the guest and role filter in
            // the query name.
            dbQuery.getMeetingMembersExcludingStageMembers(
                conferenceId, speakerCount.toLong(), "%$searchQuery%", mapper = MeetingMemberFactory::invoke
            )
                .asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getAssignPrimaryAdminMembersList(conferenceId: String): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            // Live list from MeetingMemberFactory. An empty list means the query matched nobody.
            dbQuery.getAssignPrimaryAdminMembersList(conferenceId, mapper = MeetingMemberFactory::invoke)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getAdminsUserIds(conferenceId: String): RTCPMeetingsClientResult<List<String>> {
        return runCatching {
            // Unlike the flow readers, this runs the query at once on the calling thread and
            // returns one snapshot. A SQL failure here is caught by runCatching and comes back as
            // an error result, and later table changes are not reflected.
            dbQuery.getAdminsUserIds(conferenceId).executeAsList()
        }.toRTCPMeetingsClientResult()
    }

    internal fun getEnableAudioRestrictedMembersIds(conferenceId: String): RTCPMeetingsClientResult<Flow<List<String>>> {
        return runCatching {
            dbQuery.getEnableAudioRestrictedMembersIds(conferenceId).asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getSingleUserTypeMemberRole(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<MemberRole?>> = runCatching {
        // Same nullable single-row pattern as getMemberTypeById, over the role column, which goes
        // through MemberRoleAdapter.
        dbQuery.getSingleUserTypeMeetingMemberRole(conferenceId, userId).asFlow().mapToOneOrNull(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    internal fun getSortedUserIdsForGrid(conferenceId: String): RTCPMeetingsClientResult<Flow<List<String>>> = runCatching {
        // Emits only the user id column, in the order the query returns it.
        dbQuery.getSortedUserIdsForGrid(conferenceId).asFlow().mapToList(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    internal fun getSpeakRequest(conferenceId: String): RTCPMeetingsClientResult<Flow<List<RTCPMeetingRequest>>> = runCatching {
        // SpeakRequestFactory turns each speak request row into an RTCPMeetingRequest.
        speakRequestDbQuery.getSpeakRequestMembersList(conferenceId, mapper = SpeakRequestFactory::invoke).asFlow().mapToList(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    internal fun getSpeakRequestCount(conferenceId: String): RTCPMeetingsClientResult<Flow<Int>> = runCatching {
        // A missing row is treated as 0, and the Long count is narrowed with toInt, so 3L becomes
        // 3 and null becomes 0. Callers therefore always receive a non-null count.
        speakRequestDbQuery.getSpeakRequestMembersCount(conferenceId)
            .asFlow()
            .mapToOneOrNull(Dispatchers.IO)
            .map { it?.toInt() ?: 0 }
    }.toRTCPMeetingsClientResult()

    internal fun getSpotLightMembersList(conferenceId: String): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> = runCatching {
        // Reads only the spotlight table. Each row becomes an RTCPMeetingsMember through
        // SpotLightMemberFactory.
        spotlightDbQuery.getSpotLightMembersList(conferenceId, mapper = SpotLightMemberFactory::invoke).asFlow().mapToList(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    internal fun getSpotLightMembersUserIds(conferenceId: String): RTCPMeetingsClientResult<List<String>> = runCatching {
        // Snapshot read like getAdminsUserIds: the query runs immediately on the calling thread
        // and the result is not updated afterwards.
        spotlightDbQuery.getSpotLightMembersUserIdList(conferenceId).executeAsList()
    }.toRTCPMeetingsClientResult()

    internal fun getSpotlightMembersCount(conferenceId: String): RTCPMeetingsClientResult<Flow<Int>> = runCatching {
        // Null-to-zero count, as in getSpeakRequestCount.
        spotlightDbQuery.getSpotlightMembersCount(conferenceId).asFlow().mapToOneOrNull(Dispatchers.IO)
            .map { it?.toInt() ?: 0 }
    }.toRTCPMeetingsClientResult()

    internal fun getStageMembers(conferenceId: String, speakerCount: Int): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> = runCatching {
        // Uses StageMemberFactory like the grid readers. speakerCount is widened to Long before
        // binding.
        dbQuery.getStageMembers(conferenceId, speakerCount.toLong(), mapper = StageMemberFactory::invoke).asFlow()
            .mapToList(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    internal fun getStreamIdsForGrid(conferenceId: String, userIds: List<String>): RTCPMeetingsClientResult<Map<String, String?>> = runCatching {
        // Runs at once rather than as a flow. The mapper yields one Pair per row, and toMap keeps
        // the last pair for a repeated key: rows ("u1","s1") then ("u1","s2") give {u1=s2}. The
        // value side may be null.
        dbQuery.getStreamIdsForGrid(conferenceId, userIds, mapper = StreamIdPairFactory::invoke).executeAsList().toMap()
    }.toRTCPMeetingsClientResult()

    internal fun getVideoStatusById(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<Boolean?>> = runCatching {
        // Emits null while no matching row exists, separately from a stored false.
        dbQuery.getVideoStatusById(conferenceId, userId).asFlow().mapToOneOrNull(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    internal fun getWaitingRoomRequest(conferenceId: String): RTCPMeetingsClientResult<Flow<List<RTCPMeetingRequest>>> = runCatching {
        // Live list built with WaitingRoomRequestFactory from the waiting request table.
        waitingRequestDbQuery.getWaitingRequestMembersList(conferenceId, mapper = WaitingRoomRequestFactory::invoke).asFlow().mapToList(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    internal fun getWaitingRoomRequestCount(conferenceId: String): RTCPMeetingsClientResult<Flow<Int>> = runCatching {
        // A missing count row becomes 0, so this flow never emits null.
        waitingRequestDbQuery.getWaitingRequestMembersCount(conferenceId)
            .asFlow()
            .mapToOneOrNull(Dispatchers.IO)
            .map { it?.toInt() ?: 0 }
    }.toRTCPMeetingsClientResult()

    internal fun getWaitingRoomRequestUserIds(conferenceId: String): RTCPMeetingsClientResult<Flow<List<String>>> = runCatching {
        // Emits only the user ids of waiting requests, as a list that is empty when none match.
        waitingRequestDbQuery.getWaitingRequestMembersUserIdList(conferenceId).asFlow().mapToList(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    internal suspend fun insertOrIgnoreMeetingMemberRingLog(
        conferenceId: String,
        isRinging: Boolean,
        userId: String,
        messageTime: Long
    ) = withContext(Dispatchers.IO) {
        // Expression body. The ring log write runs in one transaction on the ring log table, and
        // messageTime is passed through unchanged.
        ringLogDbQuery.transaction(body = InsertOrIgnoreRingLogTransaction(this@MeetingsLocalDataSource, conferenceId, userId, isRinging, messageTime))
    }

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
        // The body receives the values in a different order from this signature: audioWeight and
        // stagePosition come before gridPageNumber, firstJoinedTime, joinedTime and pinnedSeq.
        // Since the arguments are positional, a new parameter has to be placed in both lists to
        // match.
        dbQuery.transaction(body = InsertOrReplaceMemberTransaction(
            this@MeetingsLocalDataSource, conferenceId, meetingsMember, audioWeight, stagePosition,
            gridPageNumber, firstJoinedTime, joinedTime, pinnedSeq
        ))
    }

    internal fun isMemberRequestedToSpeak(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<Boolean>> {
        return runCatching {
            // mapToOne expects exactly one row on every run of the query. If none or several come
            // back, the flow fails during collection, where runCatching no longer applies.
            speakRequestDbQuery.isMemberRequestedToSpeak(conferenceId, userId).asFlow().mapToOne(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun isMeetingsMemberRinging(conferenceId: String, userId : String): RTCPMeetingsClientResult<Flow<Boolean>> {
        return runCatching {
            // IsMeetingsMemberRingingFlow takes the nullable flow from mapToOneOrNull and is what
            // this method returns as the declared non-null Flow<Boolean>.
            dbQuery.isMeetingsMemberRinging(conferenceId, userId)
                .asFlow().mapToOneOrNull(Dispatchers.IO)
                .let(::IsMeetingsMemberRingingFlow)
        }.toRTCPMeetingsClientResult()
    }

    internal fun isAssignPrimaryAdminMembersAvailable(conferenceId: String): RTCPMeetingsClientResult<Flow<Boolean>> {
        return runCatching {
            // Uses mapToOne, so the query must always return one row for the flow to keep
            // emitting.
            dbQuery.isAssignPrimaryAdminMembersAvailable(conferenceId).asFlow().mapToOne(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal suspend fun insertOrUpdateMeetingMembers(
        conferenceId: String,
        meetingsMembers: List<RTCPMeetingsMember>,
        joinedTimes: Map<String, Pair<Long?, Long?>?>
    ) {
        withContext(Dispatchers.IO) {
            // Every member in the list, together with the joinedTimes map, goes to one body in one
            // transaction, so a thrown error leaves none of them written. An entry in joinedTimes
            // may itself be null.
            dbQuery.transaction(body = InsertOrUpdateMeetingMembersTransaction(meetingsMembers, this@MeetingsLocalDataSource, conferenceId, joinedTimes))
        }
    }

    internal suspend fun insertOrReplaceWaitingRequestMember(conferenceId: String, requestType: RequestType, userId: String) {
        withContext(Dispatchers.IO) {
            // Single-user form. The batch call below covers many user ids in one transaction.
            waitingRequestDbQuery.transaction(body = InsertOrReplaceWaitingRequestMemberTransaction(this@MeetingsLocalDataSource, conferenceId, userId, requestType))
        }
    }

    internal suspend fun insertOrReplaceWaitingRequestMembers(
        conferenceId: String,
        requestType: RequestType,
        userIds: List<String>,
    ) {
        withContext(Dispatchers.IO) {
            // The body takes userIds first, ahead of this instance, unlike the single-member form,
            // so the argument order differs between the two bodies.
            waitingRequestDbQuery.transaction(body = InsertOrReplaceWaitingRequestMembersTransaction(userIds, this@MeetingsLocalDataSource, conferenceId, requestType))
        }
    }

    internal suspend fun insertOrReplaceSpeakRequestMember(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            // Writes one speak request row within its own transaction.
            speakRequestDbQuery.transaction(body = InsertOrReplaceSpeakRequestMemberTransaction(this@MeetingsLocalDataSource, conferenceId, userId))
        }
    }

    internal suspend fun insertOrReplaceSpeakRequestMembers(
        conferenceId: String,
        userIds: List<String>,
    ) {
        withContext(Dispatchers.IO) {
            // All listed ids are written within one transaction, committed together.
            speakRequestDbQuery.transaction(body = InsertOrReplaceSpeakRequestMembersTransaction(userIds, this@MeetingsLocalDataSource, conferenceId))
        }
    }

    internal suspend fun insertOrReplaceSpotlightMember(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            // Single-user spotlight write on the spotlight query object.
            spotlightDbQuery.transaction(body = InsertOrReplaceSpotlightMemberTransaction(this@MeetingsLocalDataSource, conferenceId, userId))
        }
    }

    internal suspend fun insertOrReplaceSpotlightMembers(
        conferenceId: String,
        userIds: List<String>,
    ) {
        withContext(Dispatchers.IO) {
            // Batch spotlight write. The list leads the argument order here as well.
            spotlightDbQuery.transaction(body = InsertOrReplaceSpotlightMembersTransaction(userIds, this@MeetingsLocalDataSource, conferenceId))
        }
    }

    internal fun isMemberUserViewTypeAvailable(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            // mapToOne again: the query has to yield exactly one row on each run, such as a single
            // true or false value.
            dbQuery.isMemberUserViewTypeAvailable(conferenceId, userId)
                .asFlow()
                .mapToOne(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()

    internal fun isSpotLightMembersAvailable(conferenceId: String): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            // Same one-row rule as isMemberUserViewTypeAvailable, over the spotlight table.
            spotlightDbQuery.isSpotLightMembersAvailable(conferenceId)
                .asFlow()
                .mapToOne(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()

    internal fun isValidRingLogEntry(conferenceId: String, userId: String, messageTime: Long): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            // The generated query lists messageTime first, so the arguments are reordered from
            // this method's signature. The raw Query flow from asFlow is handed to
            // IsValidRingLogEntryFlow, and flowOn moves that wrapper and everything upstream onto
            // Dispatchers.IO. Any query execution inside the wrapper therefore runs there as well.
            IsValidRingLogEntryFlow(ringLogDbQuery.isValidRingLogEntry(messageTime, conferenceId, userId).asFlow())
                .flowOn(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()

    internal suspend fun resetSpeaking(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            // Change for a single user in a transaction of its own. Member-table flows are
            // notified once it commits.
            dbQuery.transaction(body = ResetSpeakingTransaction(
                this@MeetingsLocalDataSource, conferenceId, userId))
        }
    }

    internal suspend fun updateAudioWeightAndSpeaking(conferenceId: String, userIds: List<String>) {
        withContext(Dispatchers.IO) {
            // All listed user ids are handled by one body in one transaction, so collectors of the
            // member flows see the whole batch after a single commit rather than member by member.
            dbQuery.transaction(body = UpdateAudioWeightAndSpeakingTransaction(this@MeetingsLocalDataSource, conferenceId, userIds))
        }
    }

    internal suspend fun updateCameraStatus(conferenceId: String, userId: String, videoEnabled: Boolean) {
        withContext(Dispatchers.IO) {
            // The new videoEnabled value comes first in the body's arguments, ahead of the ids.
            dbQuery.transaction(body = UpdateCameraStatusTransaction(this@MeetingsLocalDataSource, videoEnabled, conferenceId, userId))
        }
    }

    internal suspend fun updateEnableAudioRestrictedStatus(conferenceId: String, userId: String, enableAudioRestricted: Boolean) {
        withContext(Dispatchers.IO) {
            // Single-user form: the flag comes first, then the conference and user ids.
            dbQuery.transaction(body = UpdateEnableAudioRestrictedStatusTransaction(this@MeetingsLocalDataSource, enableAudioRestricted, conferenceId, userId))
        }
    }

    internal suspend fun updateEnableAudioRestrictedStatusForAll(conferenceId: String, enableAudioRestricted: Boolean, excludedUserIds: List<String>) {
        withContext(Dispatchers.IO) {
            // The flag and the excluded ids are handed to one body and applied in one transaction.
            dbQuery.transaction(body = UpdateEnableAudioRestrictedStatusForAllTransaction(this@MeetingsLocalDataSource, enableAudioRestricted, conferenceId, excludedUserIds))
        }
    }

    internal suspend fun updateGridPageDetails(conferenceId: String, gridPageNumber: Int, gridStreamIdUserIdMap: Map<String, String>, reUsedUserIds: List<String>) {
        withContext(Dispatchers.IO) {
            // Argument order differs from the signature here too: the stream-to-user map comes
            // before the page number, followed by the reused user ids.
            dbQuery.transaction(body = UpdateGridPageDetailsTransaction(this@MeetingsLocalDataSource, conferenceId, gridStreamIdUserIdMap, gridPageNumber, reUsedUserIds))
        }
    }

    internal suspend fun updateMemberRole(conferenceId: String, userId: String, role: MemberRole) = withContext(Dispatchers.IO) {
        // Expression body, so the transaction's result is returned, unlike the Unit-returning
        // updateMemberType below.
        dbQuery.transaction(body = UpdateMemberRoleTransaction(this@MeetingsLocalDataSource, role, conferenceId, userId))
    }

    /**
     * Updates the member type for the given user in the conference.
     */
    internal suspend fun updateMemberType(
        conferenceId: String,
        userId: String,
        memberType: MemberType,
    ) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = UpdateMemberTypeTransaction(this@MeetingsLocalDataSource, memberType, conferenceId, userId))
        }
    }

    /**
     * Updates the audio enabled status for a specific user in the conference.
     *
     * @param conferenceId The conference ID
     * @param userId The user ID whose mic status to update
     * @param audioEnabled The new audio enabled status
     */
    internal suspend fun updateMicStatus(conferenceId: String, userId: String, audioEnabled: Boolean) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = UpdateMicStatusTransaction(this@MeetingsLocalDataSource, audioEnabled, conferenceId, userId))
        }
    }

    /**
     * Updates the ringing status for the given users in the conference.
     *
     * @param conferenceId The conference ID
     * @param isRinging The new ringing status for the given users
     * @param userIds The user IDs whose ringing status to update
     */
    internal suspend fun updateRingingAllStatus(conferenceId: String, isRinging: Boolean, userIds: List<String>) {
        withContext(Dispatchers.IO) {
            // The whole userIds list is updated by one body inside one transaction.
            dbQuery.transaction(body = UpdateRingingAllStatusTransaction(this@MeetingsLocalDataSource, isRinging, conferenceId, userIds))
        }
    }

    /**
     * Updates the ringing status for a specific user in the conference.
     *
     * @param conferenceId The conference ID
     * @param isRinging The new ringing status
     * @param userId The user ID whose ringing status to update
     */
    internal suspend fun updateRingingStatus(conferenceId: String, isRinging: Boolean, userId: String) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = UpdateRingingStatusTransaction(this@MeetingsLocalDataSource, isRinging, conferenceId, userId))
        }
    }

    /**
     * Updates the screen share stream ID for a specific user in the conference.
     *
     * @param conferenceId The conference ID
     * @param userId The user ID whose screen share stream ID to update
     * @param streamId The new screen share stream ID
     */
    internal suspend fun updateScreenShareStreamId(
        conferenceId: String,
        userId: String,
        streamId: String
    ) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = UpdateScreenShareStreamIdTransaction(this@MeetingsLocalDataSource, streamId, conferenceId, userId))
        }
    }

    /**
     * Updates the info of the given members in the conference.
     *
     * @param conferenceId The conference ID
     * @param meetingsMembers The users to update
     */
    internal suspend fun updateMembersInfo(
        conferenceId: String,
        meetingsMembers: List<RTCPMeetingsMember>,
    ) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = UpdateMembersInfoTransaction(meetingsMembers, this@MeetingsLocalDataSource, conferenceId))
        }
    }

    /**
     * Updates the stage participant stream IDs of the given users.
     *
     * @param conferenceId The conference ID
     * @param userIds The users to update
     * @param streamIds The stream IDs, matched to userIds by index
     */
    internal suspend fun updateStageParticipants(
        conferenceId: String,
        userIds: List<String>,
        streamIds: List<String>
    ) {
        withContext(Dispatchers.IO) {
            // Both lists go to one body as given, so callers must keep them the same length and in
            // the same order for the index pairing to hold.
            dbQuery.transaction(body = UpdateStageParticipantsTransaction(userIds, this@MeetingsLocalDataSource, conferenceId, streamIds))
        }
    }

    /**
     * Stops the ringing status for all users in the conference.
     *
     * @param conferenceId The conference ID
     */
    internal suspend fun updateStopRingingAllStatus(conferenceId: String) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = UpdateStopRingingAllStatusTransaction(this@MeetingsLocalDataSource, conferenceId))
        }
    }

    /**
     * Updates a single member in the conference.
     *
     * @param conferenceId The conference ID
     * @param meetingsMember The user to update
     */
    internal suspend fun updateSingleMember(
        conferenceId: String,
        meetingsMember: RTCPMeetingsMember,
        firstJoinedTime: Long?,
        joinedTime: Long?,
        audioWeight: Int,
        stagePosition: Int
    ) {
        withContext(Dispatchers.IO) {
            // Unlike insertOrReplaceMeetingMember, this takes no grid page or pinned sequence. It
            // also passes the join times before audioWeight and stagePosition.
            dbQuery.transaction(body = UpdateSingleMemberTransaction(
                this@MeetingsLocalDataSource, conferenceId, meetingsMember, firstJoinedTime, joinedTime, audioWeight, stagePosition
            ))
        }
    }

    internal suspend fun deleteMeetingMember(
        conferenceId: String,
        userId: String,
        viewType: ViewType
    ) {
        withContext(Dispatchers.IO) {
            // viewType is passed through to the delete body together with the conference and user
            // ids.
            dbQuery.transaction(body = DeleteMeetingMemberAction(this@MeetingsLocalDataSource, conferenceId, userId, viewType))
        }
    }


    internal suspend fun deleteMeetingMembers(
        conferenceId: String,
        userIds: List<String>
    ) {
        withContext(Dispatchers.IO) {
            // Removes every listed member in one transaction. If the body throws, the transaction
            // rolls back.
            dbQuery.transaction(body = DeleteMeetingMembersAction(userIds, this@MeetingsLocalDataSource, conferenceId))
        }
    }

    internal suspend fun disableMicStatusForAll(conferenceId: String, excludedUserIds: List<String>) {
        withContext(Dispatchers.IO) {
            // excludedUserIds is handed to the body along with the conference id, and the whole
            // change commits at once.
            dbQuery.transaction(body = DisableMicStatusForAllAction(this@MeetingsLocalDataSource, conferenceId, excludedUserIds))
        }
    }

    internal suspend fun deleteSpotLightMember(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            // Single-user delete on the spotlight query object.
            spotlightDbQuery.transaction(body = DeleteSpotLightMemberAction(this@MeetingsLocalDataSource, conferenceId, userId))
        }
    }

    internal suspend fun deleteSpotLightMembers(conferenceId: String, userIds: List<String>) {
        withContext(Dispatchers.IO) {
            // Batch delete. The list comes first in the body's arguments, as in the other batch
            // bodies.
            spotlightDbQuery.transaction(body = DeleteSpotLightMembersAction(userIds, this@MeetingsLocalDataSource, conferenceId))
        }
    }

    internal suspend fun deleteSpeakRequest(
        conferenceId: String,
        userId: String
    ) {
        withContext(Dispatchers.IO) {
            // Removes one speak request in its own transaction.
            speakRequestDbQuery.transaction(body = DeleteSpeakRequestAction(this@MeetingsLocalDataSource, conferenceId, userId))
        }
    }

    internal suspend fun deleteSpeakRequests(
        conferenceId: String,
        userIds: List<String>
    ) {
        withContext(Dispatchers.IO) {
            // Removes all listed speak requests together, in one transaction.
            speakRequestDbQuery.transaction(body = DeleteSpeakRequestsAction(userIds, this@MeetingsLocalDataSource, conferenceId))
        }
    }


    internal suspend fun deleteWaitingRequests(
        conferenceId: String,
        userIds: List<String>
    ) {
        withContext(Dispatchers.IO) {
            // Removes all listed waiting requests in one transaction on the waiting request table.
            waitingRequestDbQuery.transaction(body = DeleteWaitingRequestsAction(userIds, this@MeetingsLocalDataSource, conferenceId))
        }
    }

    internal suspend fun deleteAllSpotLightMembers(
        conferenceId: String
    ) {
        withContext(Dispatchers.IO) {
            // Scoped by conferenceId, unlike clearSpotLightMembers, which takes no conference id
            // at all.
            spotlightDbQuery.transaction(body = DeleteAllSpotLightMembersAction(this@MeetingsLocalDataSource, conferenceId))
        }
    }
}
