package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.MeetingsMemberEntityQueries
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspend functions that update meeting member state (member type, mic, ringing, screen share,
// stage and single members) by running a database transaction on the IO dispatcher.
internal class MeetingsLocalDataSource(
    /**
     * Query interface for meetings member entity operations.
     * Provides direct access to database queries for meeting member data.
     */
    internal val dbQuery: MeetingsMemberEntityQueries
) {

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
                        memberId = meetingsMember.id,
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
                    memberId = meetingsMember.id,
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

}
