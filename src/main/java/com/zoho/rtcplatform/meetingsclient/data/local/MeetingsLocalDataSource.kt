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
    private val database = RTCPMeetingsDatabase(
        databaseDriverFactory.createDriver(),
        MeetingsMemberEntityAdapter = MeetingsMemberEntity.Adapter(
            heightAdapter = IntColumnAdapter,
            rctpUserTypeAdapter = RTCPUserTypeAdapter,
            presenterStateAdapter = PresenterStateAdapter
        ),
        WaitingRequestMemberEntityAdapter = WaitingRequestMemberEntity.Adapter(
            conferenceIdAdapter = LongColumnAdapter
        )
    )
    internal val dbQuery = database.meetingsMemberEntityQueries
    internal val waitingRequestDbQuery = database.waitingRequestMemberEntityQueries
    internal val speakRequestDbQuery = database.speakRequestMemberEntityQueries
    internal val spotlightDbQuery = database.spotLightMemberEntityQueries
    internal val ringLogDbQuery = database.meetingsMemberRingLogEntityQueries

    /**
     * conferenceId.toLong() throws NumberFormatException for a non-numeric id, and this happens
     * before anything is written.
     */
    internal suspend fun changeAllWaitingRequestAsApproved(conferenceId: String) = withContext(Dispatchers.IO) {
        waitingRequestDbQuery.transaction {

            // The waiting list is read before the statuses are flipped below. Both steps share one
            // transaction, so each member row and the request status change together or not at
            // all.
            waitingRequestDbQuery.getWaitingRequests(conferenceId.toLong()).executeAsList()
                .forEach { waitingRequest ->
                    dbQuery.updateWaitingRequestMemberToView(
                        memberID = waitingRequest.userId,
                        conferenceId = conferenceId,
                        timeStamp = getTimeMillis(),
                        rctpUserType = if (waitingRequest.isAudience) RTCPUserType.AUDIENCE else RTCPUserType.PARTICIPANT
                    )

                }

            // This marks every waiting request of the conference as approved, not only the ones
            // read above.
            waitingRequestDbQuery.updateAllStatusInWaitingRequests(
                conferenceId.toLong(),
                statusContent = true
            )
        }

    }

    /**
     * This is the rejecting counterpart of the method above. Declined members get no timestamp,
     * and the request rows are marked with status false.
     */
    internal suspend fun changeAllWaitingRequestAsRejected(conferenceId: String) = withContext(Dispatchers.IO) {
        waitingRequestDbQuery.transaction {

            waitingRequestDbQuery.getWaitingRequests(conferenceId.toLong()).executeAsList()
                .forEach { waitingRequest ->
                    dbQuery.updateAllDeclinedMembersToView(
                        waitingRequest.userId,
                        conferenceId
                    )

                }

            waitingRequestDbQuery.updateAllStatusInWaitingRequests(
                conferenceId.toLong(),
                statusContent = false
            )
        }

    }

    internal suspend fun changeInviteeAsParticipant(
        conferenceId: String,
        userId: String
    ) =
        withContext(Dispatchers.IO) {
            // A single update still runs in a transaction, so it stays isolated from the batch
            // updates in the other methods.
            dbQuery.transaction {
                dbQuery.updateInviteeMemberToParticipantMember(
                    memberID = userId,
                    conferenceId = conferenceId,
                    timeStamp = getTimeMillis()
                )
            }
        }

    internal suspend fun changeInviteeAsSecondaryAdmin(
        conferenceId: String,
        userId: String
    ) =
        withContext(Dispatchers.IO) {
            dbQuery.transaction {
                dbQuery.updateMemberAsSecondaryAdminForInviteeMember(
                    timeStamp = getTimeMillis(),
                    memberID = userId,
                    conferenceId = conferenceId
                )
                // This shares a transaction with the role update, so the ring log is marked
                // promoted only if the promotion commits.
                ringLogDbQuery.updatePromotedRingLog(
                    ring_by_conferenceId = conferenceId,
                    ring_to_memberId = userId
                )
            }
        }

    internal suspend fun changeInviteesAsParticipants(
        conferenceId: String,
        userIds: List<String>
    ) = withContext(Dispatchers.IO) {
        // With an empty list the transaction does nothing. getTimeMillis() is called once per
        // user, so timestamps within one batch may differ.
        dbQuery.transaction {
            for (userId in userIds) {
                dbQuery.updateInviteeMemberToParticipantMember(
                    memberID = userId,
                    conferenceId = conferenceId,
                    timeStamp = getTimeMillis()
                )
            }
        }
    }

    /**
     * Each user's current type picks the matching update query, because each query handles one
     * starting role.
     */
    internal suspend fun changeMemberRolesAsSecondaryAdmins(
        conferenceId: String,
        userIds: List<String>
    ) = withContext(Dispatchers.IO) {
        dbQuery.transaction {

            for (userId in userIds) {
                val member = dbQuery.getMemberById(
                    userId, conferenceId
                ).executeAsOneOrNull()
                // A missing member gives a null type and lands in the else branch, so nothing is
                // updated, but the ring log below still runs for that user.
                when (member?.rtcpUserType) {
                    RTCPUserType.AUDIENCE -> dbQuery.updateAudienceMemberToSecondaryAdminMember(
                        memberID = userId,
                        conferenceId = conferenceId,
                        timeStamp = getTimeMillis()
                    )

                    RTCPUserType.PARTICIPANT -> dbQuery.updatePromotedMemberAsSecondaryAdmin(
                        memberID = userId,
                        conferenceId = conferenceId,
                        timeStamp = getTimeMillis()
                    )

                    RTCPUserType.SPEAKER -> dbQuery.updateSpeakerMemberToSecondaryAdminMember(
                        memberID = userId,
                        conferenceId = conferenceId,
                        timeStamp = getTimeMillis()
                    )

                    RTCPUserType.INVITEE -> dbQuery.updateInviteeMemberToSecondaryAdminMember(
                        memberID = userId,
                        conferenceId = conferenceId,
                        timeStamp = getTimeMillis()
                    )

                    // Hosts keep their role. Only the ring log below is touched for them.
                    RTCPUserType.HOST, RTCPUserType.SECONDARY_HOST -> {
                        // Do nothing
                    }

                    else -> {}
                }
                // This runs for every listed user whatever their type, including hosts and users
                // not found, so their ring log is marked promoted even when no role changed.
                ringLogDbQuery.updatePromotedRingLog(
                    ring_by_conferenceId = conferenceId,
                    ring_to_memberId = userId
                )
            }
        }
    }

    internal suspend fun changeSecondaryAdminsAsParticipants(
        conferenceId: String,
        userIds: List<String>
    ) = withContext(Dispatchers.IO) {
        dbQuery.transaction {
            for (userId in userIds) {
                // Every listed user goes through the same query, whatever their current role. The
                // query itself decides which rows it matches.
                dbQuery.updateSecondaryAdminMemberToParticipantMemberForEndSSO(
                    memberID = userId,
                    conferenceId = conferenceId,
                    timeStamp = getTimeMillis()
                )
            }
        }
    }

    /**
     * Approving one request: the status change runs inside a single waiting-request transaction,
     * so readers never see a half-applied update.
     */
    internal suspend fun changeWaitingRequestAsApproved(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction {
                changeWaitingRequestAsApprovedTransaction(conferenceId, userId)
            }
        }
    }

    internal suspend fun changeWaitingRequestAsRejected(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction {
                changeWaitingRequestAsRejectedTransaction(conferenceId, userId)
            }
        }
    }

    /**
     * Bulk approval runs as one transaction over all given user ids, so either every listed
     * request is updated or none is; an empty list just opens and closes a transaction.
     */
    internal suspend fun changeWaitingRequestsAsApproved(conferenceId: String, userIds: List<String>) {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction {
                changeWaitingRequestsAsApprovedTransaction(conferenceId, userIds)
            }
        }
    }

    /**
     * Bulk rejection follows the same all-or-nothing rule as bulk approval, scoped to the given
     * conference.
     */
    internal suspend fun changeWaitingRequestsAsRejected(conferenceId: String, userIds: List<String>) {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction {
                changeWaitingRequestsAsRejectedTransaction(conferenceId, userIds)
            }
        }
    }

    internal suspend fun clearAllSpeakRequests() {
        // withContext suspends the caller until the transaction finishes, so callers can rely on
        // the data being cleared once this returns.
        withContext(Dispatchers.IO) {
            speakRequestDbQuery.transaction {
                clearAllSpeakRequestsTransaction()
            }
        }
    }

    internal suspend fun clearAllWaitingRequests() {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction {
                clearAllWaitingRequestsTransaction()
            }
        }
    }

    internal suspend fun clearMeetingMembers() {
        withContext(Dispatchers.IO) {
            // Each clear runs in its own transaction on its own query object, so clearing members,
            // ring logs, spotlight members and requests in sequence is not atomic across tables.
            dbQuery.transaction {
                clearMeetingMembersTransaction()
            }
        }
    }

    internal suspend fun clearMeetingsMemberRingLogs() {
        withContext(Dispatchers.IO) {
            ringLogDbQuery.transaction {
                clearMeetingsMemberRingLogsTransaction()
            }
        }
    }

    internal suspend fun clearSpotLightMembers() {
        withContext(Dispatchers.IO) {
            spotlightDbQuery.transaction {
                clearSpotLightMembersTransaction()
            }
        }
    }

    internal fun getGridMembers(conferenceId: String): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        // runCatching only covers building the query and flow. The flow is cold: the query runs
        // when it is collected, so a database error at that point reaches the collector rather
        // than this result.
        return runCatching {
            // Every change notified on this query's tables re-runs it on Dispatchers.IO and emits
            // a fresh list; a conference with no members emits an empty list, not a failure.
            dbQuery.getGridMembers(conferenceId, mapper = GridMembersMapper)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getPageWiseGridMembers(
        conferenceId: String,
        gridPageNumber: Int
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            dbQuery.getPageWiseGridMembers(
                conferenceId,
                gridPageNumber.toLong(),
                mapper = PageWiseGridMembersMapper
            )
                .asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMemberById(
        conferenceId: String,
        userId: String
    ): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>> {
        return runCatching {
            // mapToOneOrNull emits null when no row matches, for example after the member leaves,
            // and fails during collection if the query ever returns more than one row.
            dbQuery.getMeetingMemberById(conferenceId, userId, mapper = MeetingMemberByIdMapper)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembers(
        conferenceId: String,
        searchQuery: String
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            // Wrapping the text in % turns it into a LIKE substring match: "ann" becomes "%ann%".
            // An empty query becomes "%%", which matches every non-null value, so it lists all
            // members.
            dbQuery.getMeetingMembers(conferenceId, "%$searchQuery%", mapper = MeetingMembersMapper)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersByIdsSortedByAudio(
        conferenceId: String,
        userIds: List<String>
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            dbQuery.getMeetingMembersByIdsSortedByAudio(
                conferenceId,
                userIds,
                mapper = MeetingMembersByIdsSortedByAudioMapper
            )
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
            // speakerCount is passed to the query unchanged; this method does no range check on
            // it.
            dbQuery.getMeetingMemberByIdIfOutOfStage(
                conferenceId,
                userId,
                speakerCount,
                mapper = MeetingMemberByIdIfOutOfStageMapper
            )
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getScreenShare(conferenceId: String): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>> {
        return runCatching {
            dbQuery.getScreenShare(conferenceId, mapper = ScreenShareMapper).asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersCount(conferenceId: String): RTCPMeetingsClientResult<Flow<Int>> {
        return runCatching {
            // The count arrives as a nullable flow, and the mapper turns the whole flow into
            // Flow<Int>. That is why it is applied with let on the flow rather than per row.
            dbQuery.getMeetingMembersCount(conferenceId).asFlow()
                .mapToOneOrNull(Dispatchers.IO)
                .let(MeetingMembersCountMapper)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersCountExcludingMemberRoleNone(conferenceId: String): RTCPMeetingsClientResult<Flow<Int>> {
        return runCatching {
            // Same pattern as the total count, but a different query narrows which members are
            // counted.
            dbQuery.getMeetingMembersCountExcludingMemberRoleNone(conferenceId).asFlow()
                .mapToOneOrNull(Dispatchers.IO).let(MeetingMembersCountExcludingMemberRoleNoneMapper)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersCountExcludingGuestsWithMemberRoleNone(conferenceId: String): RTCPMeetingsClientResult<Flow<Int>> {
       return runCatching {
           dbQuery.getMeetingMembersCountExcludingGuestsWithMemberRoleNone(conferenceId).asFlow()
               .mapToOneOrNull(Dispatchers.IO).let(MeetingMembersCountExcludingGuestsWithMemberRoleNoneMapper)
       }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone(
        conferenceId: String, speakerCount: Int, searchQuery: String
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            // Combines the stage cut-off given by speakerCount with the same substring search
            // pattern used elsewhere.
            dbQuery.getMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone(
                conferenceId, speakerCount, "%$searchQuery%",
                mapper = MeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNoneMapper
            ).asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersExcludingGuestsWithMemberRoleNone(
        conferenceId: String, searchQuery: String
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            dbQuery.getMeetingMembersExcludingGuestsWithMemberRoleNone(
                conferenceId, "%$searchQuery%",
                mapper = MeetingMembersExcludingGuestsWithMemberRoleNoneMapper
            ).asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMemberTypeById(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<MemberType?>> {
        return runCatching {
            // No mapper is needed here because the query yields MemberType directly; null means no
            // matching member row.
            dbQuery.getMemberTypeById(conferenceId, userId).asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getSecondaryAdminUserIds(conferenceId: String): RTCPMeetingsClientResult<Flow<List<String>>> {
        return runCatching {
            dbQuery.getSecondaryAdminUserIds(conferenceId).asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getSingleUserTypeMember(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>> {
        return runCatching {
            dbQuery.getSingleUserTypeMeetingMember(conferenceId, userId, mapper = SingleUserTypeMemberMapper).asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Null means the member is absent; it is distinct from a stored false.
     */
    internal fun getAudioStatusById(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<Boolean?>> {
        return runCatching {
            dbQuery.getAudioStatusById(conferenceId, userId).asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMembersAudioStatusExcludingAdmins(conferenceId: String): RTCPMeetingsClientResult<Flow<List<Boolean>>> {
        return runCatching {
            dbQuery.getMembersAudioStatusExcludingAdmins(conferenceId).asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersExcludingStageMembers(
        conferenceId: String, speakerCount: Int, searchQuery: String
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            dbQuery.getMeetingMembersExcludingStageMembers(
                conferenceId, speakerCount, "%$searchQuery%", mapper = MeetingMembersExcludingStageMembersMapper
            ).asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getAssignPrimaryAdminMembersList(conferenceId: String): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
    return runCatching {
        dbQuery.getAssignPrimaryAdminMembersList(
            conferenceId, mapper = AssignPrimaryAdminMembersListMapper
        ).asFlow()
            .mapToList(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()
}

    /**
     * Unlike the other accessors, this runs the query once, synchronously, on the caller's thread.
     * It returns a snapshot that will not update. Database errors here are caught into the result,
     * because execution happens inside runCatching.
     */
    internal fun getAdminsUserIds(conferenceId: String): RTCPMeetingsClientResult<List<String>> {
        return runCatching {
            dbQuery.getAdminsUserIds(conferenceId).executeAsList()
        }.toRTCPMeetingsClientResult()
    }

    /**
     * The list re-emits whenever the underlying table changes, so restrictions applied later reach
     * existing collectors.
     */
    internal fun getEnableAudioRestrictedMembersIds(conferenceId: String): RTCPMeetingsClientResult<Flow<List<String>>> {
        return runCatching {
            dbQuery.getEnableAudioRestrictedMembersIds(conferenceId).asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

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

    internal fun isMemberUserViewTypeAvailable(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            // mapToOne expects exactly one row, so the query must always return a single Boolean
            // even when the member is absent.
            dbQuery.isMemberUserViewTypeAvailable(conferenceId, userId)
                .asFlow()
                .mapToOne(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()

    internal fun isSpotLightMembersAvailable(conferenceId: String): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            spotlightDbQuery.isSpotLightMembersAvailable(conferenceId)
                .asFlow()
                .mapToOne(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()

    internal fun isValidRingLogEntry(conferenceId: String, userId: String, messageTime: Long): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            // Unlike the other checks, this query runs on the IO dispatcher but executeAsOne runs
            // in the collector's context, so collection must not happen on a thread that forbids
            // database access.
            ringLogDbQuery.isValidRingLogEntry(messageTime, conferenceId, userId)
                .asFlow()
                .flowOn(Dispatchers.IO)
                .map { it.executeAsOne() }
        }.toRTCPMeetingsClientResult()

    internal suspend fun resetSpeaking(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            // Each update runs its work inside one transaction on the IO dispatcher, so observers
            // of these queries see the changes together rather than partially applied.
            dbQuery.transaction(body = ResetSpeakingTransaction(
                this@MeetingsLocalDataSource, conferenceId, userId))
        }
    }

    internal suspend fun updateAudioWeightAndSpeaking(conferenceId: String, userIds: List<String>) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = UpdateAudioWeightAndSpeakingTransaction(this@MeetingsLocalDataSource, conferenceId, userIds))
        }
    }

    internal suspend fun updateCameraStatus(conferenceId: String, userId: String, videoEnabled: Boolean) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = UpdateCameraStatusTransaction(this@MeetingsLocalDataSource, videoEnabled, conferenceId, userId))
        }
    }

    internal suspend fun updateEnableAudioRestrictedStatus(conferenceId: String, userId: String, enableAudioRestricted: Boolean) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = UpdateEnableAudioRestrictedStatusTransaction(this@MeetingsLocalDataSource, enableAudioRestricted, conferenceId, userId))
        }
    }

    /**
     * Members listed in excludedUserIds keep their current audio restricted status; an empty list
     * applies the change to everyone in the conference.
     */
    internal suspend fun updateEnableAudioRestrictedStatusForAll(conferenceId: String, enableAudioRestricted: Boolean, excludedUserIds: List<String>) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = UpdateEnableAudioRestrictedStatusForAllTransaction(this@MeetingsLocalDataSource, enableAudioRestricted, conferenceId, excludedUserIds))
        }
    }

    /**
     * reUsedUserIds and the stream id to user id map for the page are handed to one transaction so
     * the grid page is written as a single step.
     */
    internal suspend fun updateGridPageDetails(conferenceId: String, gridPageNumber: Int, gridStreamIdUserIdMap: Map<String, String>, reUsedUserIds: List<String>) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = UpdateGridPageDetailsTransaction(this@MeetingsLocalDataSource, conferenceId, gridStreamIdUserIdMap, gridPageNumber, reUsedUserIds))
        }
    }

    /**
     * Unlike the other updates, this returns whatever the transaction call returns instead of
     * Unit.
     */
    internal suspend fun updateMemberRole(conferenceId: String, userId: String, role: MemberRole) = withContext(Dispatchers.IO) {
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
        // The switch to Dispatchers.IO keeps the blocking database write off the caller's thread,
        // so these functions can be called from the main thread. The caller suspends until the
        // transaction commits.
        withContext(Dispatchers.IO) {
            dbQuery.transaction {
                // The member type is stored as its numeric type code widened to Long, not as the
                // enum name. Changing a MemberType code would change how stored rows are read.
                dbQuery.updateMemberType(
                    memberType = memberType.type.toLong(),
                    memberId = userId,
                    conferenceId = conferenceId
                )
            }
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
            dbQuery.transaction {
                // The Boolean is stored as 1L or 0L because the column is an integer. Readers must
                // map it back the same way.
                dbQuery.updateAudioEnabled(
                    audioEnabled = if (audioEnabled) 1L else 0L,
                    memberId = userId,
                    conferenceId = conferenceId
                )
            }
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
            dbQuery.transaction {
                // The whole list of user IDs is passed to one query, so every listed member gets
                // the same ringing value in a single statement rather than one row at a time.
                dbQuery.updateRingingAll(
                    isRinging = if (isRinging) 1L else 0L,
                    conferenceId = conferenceId,
                    memberId = userIds
                )
            }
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
            dbQuery.transaction {
                dbQuery.updateRingingStatus(
                    isRinging = if (isRinging) 1L else 0L,
                    memberId = userId,
                    conferenceId = conferenceId
                )
            }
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
            dbQuery.transaction {
                // Inside the transaction lambda the receiver is the transaction scope, so the
                // qualified reference makes it explicit that the outer class's query object runs
                // the update.
                this@MeetingsLocalDataSource.dbQuery.updateScreenShareStreamId(
                    screenShareStreamId = streamId,
                    memberId = userId,
                    conferenceId = conferenceId
                )
            }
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
            dbQuery.transaction {
                // All members are written inside one transaction, so a failure on any row rolls
                // back every earlier update in this batch. Readers never see a half-applied member
                // list. An empty list commits an empty transaction.
                meetingsMembers.forEach { meetingsMember ->
                    dbQuery.updateMember(
                        meetingName = meetingsMember.meetingName,
                        displayName = meetingsMember.displayName,
                        stagePosition = meetingsMember.stagePosition,
                        speakingWeight = meetingsMember.speakingWeight,
                        isPresenter = meetingsMember.isPresenter,
                        isRinging = meetingsMember.isRinging,
                        audioEnabled = meetingsMember.audioEnabled,
                        screenShareStreamId = meetingsMember.screenShareStreamId,
                        firstJoinedTime = meetingsMember.firstJoinedTime,
                        joinedTime = meetingsMember.joinedTime,
                        memberId = meetingsMember.getId(),
                        conferenceId = conferenceId
                    )
                }
            }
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
            dbQuery.transaction {
                // Each user ID takes the stream ID at the same index, so streamIds must be at
                // least as long as userIds or streamIds[index] throws and the transaction rolls
                // back. Extra stream IDs past the last user are ignored. An empty userIds list
                // writes nothing.
                userIds.forEachIndexed { index, userId ->
                    dbQuery.updateStageParticipant(
                        conferenceId = conferenceId,
                        memberId = userId,
                        stageParticipant = streamIds[index]
                    )
                }
            }
        }
    }

    /**
     * Stops the ringing status for all users in the conference.
     *
     * @param conferenceId The conference ID
     */
    internal suspend fun updateStopRingingAllStatus(conferenceId: String) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction {
                // This clears ringing for every member of the conference and needs no user list,
                // unlike updateRingingAllStatus.
                dbQuery.updateStopRingingAll(
                    conferenceId = conferenceId
                )
            }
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
            dbQuery.transaction {
                // Times, speaking weight and stage position come from the separate arguments
                // rather than from meetingsMember. The caller decides these values, and whatever
                // the member object holds for them is not written. Ints widen to Long without
                // loss. Boolean flags are stored as 1L or 0L, matching the other update methods.
                dbQuery.updateSingleMember(
                    memberId = meetingsMember.getId(),
                    conferenceId = conferenceId,
                    memberType = meetingsMember.memberType.type.toLong(),
                    meetingName = meetingsMember.meetingName,
                    displayName = meetingsMember.displayName,
                    stagePosition = stagePosition.toLong(),
                    speakingWeight = audioWeight.toLong(),
                    isPresenter = if (meetingsMember.isPresenter) 1L else 0L,
                    isRinging = if (meetingsMember.isRinging) 1L else 0L,
                    audioEnabled = if (meetingsMember.audioEnabled) 1L else 0L,
                    screenShareStreamId = meetingsMember.screenShareStreamId,
                    firstJoinedTime = firstJoinedTime,
                    joinedTime = joinedTime
                )
            }

        }
    }

    /**
     * Deletes one member row matched by conference, user and the view type's intValue.
     */
    internal suspend fun deleteMeetingMember(
        conferenceId: String,
        userId: String,
        viewType: ViewType
    ) {
        // Database work runs on the IO dispatcher so callers may suspend from any thread.
        withContext(Dispatchers.IO) {
            dbQuery.transaction {
                dbQuery.deleteById(
                    user_id = userId,
                    conference_id = conferenceId,
                    view_type = viewType.intValue
                )
            }
        }
    }


    /**
     * Removes every listed user from the conference in one transaction, so either all of the rows
     * go or, on failure, none do. An empty list deletes nothing.
     */
    internal suspend fun deleteMeetingMembers(
        conferenceId: String,
        userIds: List<String>
    ) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction {
                userIds.forEach { userId ->
                    dbQuery.deleteById(
                        conference_id = conferenceId,
                        user_id = userId,
                        view_type = null
                    )
                }
            }
        }
    }

    /**
     * Only the first ten excluded ids reach the query; ids past the tenth are dropped and those
     * users are not excluded. Unused slots are filled with "" so the query always receives ten
     * arguments, e.g. two ids give two real exclusions and eight empty strings.
     */
    internal suspend fun disableMicStatusForAll(conferenceId: String, excludedUserIds: List<String>) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction {
                dbQuery.disableMicStatusForAll(
                    excluded1 = excludedUserIds.getOrNull(index = 0) ?: "",
                    excluded2 = excludedUserIds.getOrNull(index = 1) ?: "",
                    excluded3 = excludedUserIds.getOrNull(index = 2) ?: "",
                    excluded4 = excludedUserIds.getOrNull(index = 3) ?: "",
                    excluded5 = excludedUserIds.getOrNull(index = 4) ?: "",
                    excluded6 = excludedUserIds.getOrNull(index = 5) ?: "",
                    excluded7 = excludedUserIds.getOrNull(index = 6) ?: "",
                    excluded8 = excludedUserIds.getOrNull(index = 7) ?: "",
                    excluded9 = excludedUserIds.getOrNull(index = 8) ?: "",
                    excluded10 = excludedUserIds.getOrNull(index = 9) ?: "",
                    conference_id = conferenceId
                )
            }
        }
    }

    internal suspend fun deleteSpotLightMember(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            spotlightDbQuery.transaction {
                spotlightDbQuery.deleteById(conference_id = conferenceId, user_id = userId)
            }
        }
    }

    /**
     * Deletes the listed users' spotlight rows together in one transaction; an empty list does
     * nothing.
     */
    internal suspend fun deleteSpotLightMembers(conferenceId: String, userIds: List<String>) {
        withContext(Dispatchers.IO) {
            spotlightDbQuery.transaction {
                userIds.forEach { userId ->
                    spotlightDbQuery.deleteById(conference_id = conferenceId, user_id = userId)
                }
            }
        }
    }

    internal suspend fun deleteSpeakRequest(
        conferenceId: String,
        userId: String
    ) {
        withContext(Dispatchers.IO) {
            speakRequestDbQuery.transaction {
                speakRequestDbQuery.deleteById(
                    conference_id = conferenceId,
                    user_id = userId
                )
            }
        }
    }

    /**
     * Deletes the listed users' speak requests as one transaction, so a failure part way leaves
     * all of them in place.
     */
    internal suspend fun deleteSpeakRequests(
        conferenceId: String,
        userIds: List<String>
    ) {
        withContext(Dispatchers.IO) {
            speakRequestDbQuery.transaction {
                userIds.forEach { userId ->
                    speakRequestDbQuery.deleteById(
                        conference_id = conferenceId,
                        user_id = userId
                    )
                }
            }
        }
    }


    /**
     * Deletes the listed users' waiting requests as one transaction; an empty list does nothing.
     */
    internal suspend fun deleteWaitingRequests(
        conferenceId: String,
        userIds: List<String>
    ) {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction {
                userIds.forEach { userId ->
                    waitingRequestDbQuery.deleteById(
                        conference_id = conferenceId,
                        user_id = userId
                    )
                }
            }
        }
    }

    /**
     * Clears every spotlight row for the conference, whichever users they belong to.
     */
    internal suspend fun deleteAllSpotLightMembers(
        conferenceId: String
    ) {
        withContext(Dispatchers.IO) {
            spotlightDbQuery.transaction {
                spotlightDbQuery.deleteConferenceMembers(conference_id = conferenceId)
            }
        }
    }
}
