/*
 * Upserts one meeting member row for a conference inside a SQLDelight transaction. The class is a
 * function object that is handed the transaction. When invoke runs, it checks whether a row exists
 * for the conference and user. If one does, it updates that row's status fields and clears its
 * ringing flag; if not, it inserts a fresh row. The transaction parameter itself is never used,
 * and all reads and writes go through source.dbQuery.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

/**
 * firstJoinedTime and joinedTime are written as given, nulls included, on both paths. audioWeight
 * and stagePosition are used only when a new row is inserted, where they are widened to Long.
 */
internal class UpdateSingleMemberTransaction(
    private val source: MeetingsLocalDataSource,
    private val conferenceId: String,
    private val meetingsMember: RTCPMeetingsMember,
    private val firstJoinedTime: Long?,
    private val joinedTime: Long?,
    private val audioWeight: Int,
    private val stagePosition: Int
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {

        // The lookup is keyed on conferenceId and rtcpUserId. executeAsOne expects exactly one
        // result row, so this query must always yield a single boolean.
        val isMemberExists = source.dbQuery.isMemberUserViewTypeAvailable(
            conferenceId, meetingsMember.rtcpUserId
        ).executeAsOne()

        if (isMemberExists) {

            // A name is written only when it is non-null, non-empty and not the literal "unknown".
            // Otherwise the stored name is kept, so an incoming "unknown" never overwrites a known
            // name.
            if (meetingsMember.name != null && meetingsMember.name != "unknown" && meetingsMember.name.isNotEmpty()) {

                source.dbQuery.updateNameMemberTypeMicCamStatusRoleAndJoinedTimes(
                    name = meetingsMember.name,
                    memberType = meetingsMember.memberType,
                    audioEnabled = meetingsMember.audioEnabled,
                    enableAudioRestricted = meetingsMember.enableAudioRestricted,
                    videoEnabled = meetingsMember.videoEnabled,
                    role = meetingsMember.role,
                    firstJoinedTime = firstJoinedTime,
                    joinedTime = joinedTime,
                    confId = conferenceId,
                    userId = meetingsMember.rtcpUserId
                )
            } else {

                // Passes the same arguments as the branch above, minus name.
                source.dbQuery.updateMemberTypeMicCamStatusRoleAndJoinedTimes(
                    memberType = meetingsMember.memberType,
                    audioEnabled = meetingsMember.audioEnabled,
                    enableAudioRestricted = meetingsMember.enableAudioRestricted,
                    videoEnabled = meetingsMember.videoEnabled,
                    role = meetingsMember.role,
                    firstJoinedTime = firstJoinedTime,
                    joinedTime = joinedTime,
                    confId = conferenceId,
                    userId = meetingsMember.rtcpUserId
                )
            }

            // After the member's data is refreshed, any ringing state on that row is cleared. The
            // check skips the write when ringing is already off.
            val isMeetingsMemberRinging = source.dbQuery.isMeetingsMemberRinging(
                conferenceId, meetingsMember.rtcpUserId
            ).executeAsOne()
            if (isMeetingsMemberRinging) {
                source.dbQuery.updateRingingStatus(
                    false, conferenceId, meetingsMember.rtcpUserId
                )
            }

        } else {

            // A new row starts not ringing, with addedTime set to the current time and grid page
            // and pin unset; the id is passed as null.
            source.dbQuery.insertOrReplaceMeetingMember(
                pkId = null,
                confId = conferenceId,
                userId = meetingsMember.rtcpUserId,
                name = meetingsMember.name,
                viewType = meetingsMember.viewType,
                memberType = meetingsMember.memberType,
                role = meetingsMember.role,
                audioEnabled = meetingsMember.audioEnabled,
                enableAudioRestricted = meetingsMember.enableAudioRestricted,
                videoEnabled = meetingsMember.videoEnabled,
                speaking = meetingsMember.speaking,
                ringing = false,
                addedTime = source.getTimeMillis(),
                audioWeight = audioWeight.toLong(),
                stagePosition = stagePosition.toLong(),
                stageStreamId = meetingsMember.stageStreamId,
                gridStreamId = meetingsMember.gridStreamId,
                gridPageNumber = null,
                firstJoinedTime = firstJoinedTime,
                joinedTime = joinedTime,
                pinnedSeq = null
            )
        }
    }
}
