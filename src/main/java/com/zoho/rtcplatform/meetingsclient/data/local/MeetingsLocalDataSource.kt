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

// Local store for meeting members and their requests. It sets up the database and its
// query objects; the role changes below run on the IO dispatcher inside database transactions.
class MeetingsLocalDataSource(
    databaseDriverFactory: DatabaseDriverFactory,
    private val getTimeMillis: () -> Long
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
    private val dbQuery = database.meetingsMemberEntityQueries
    private val waitingRequestDbQuery = database.waitingRequestMemberEntityQueries
    private val speakRequestDbQuery = database.speakRequestMemberEntityQueries
    private val spotlightDbQuery = database.spotLightMemberEntityQueries
    private val ringLogDbQuery = database.meetingsMemberRingLogEntityQueries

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

}
