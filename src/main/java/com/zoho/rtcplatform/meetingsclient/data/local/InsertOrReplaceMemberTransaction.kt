/*
 * Writes one meeting member's full row for a conference through an insert-or-replace query,
 * packaged as a function object run inside a SQLDelight transaction. Identity, display, media and
 * stream fields come from the RTCPMeetingsMember. The caller supplies audio weight, stage
 * position, grid page, join times and pin sequence separately.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

internal class InsertOrReplaceMemberTransaction(
    private val source: MeetingsLocalDataSource,
    private val conferenceId: String,
    private val member: RTCPMeetingsMember,
    private val audioWeight: Int,
    private val stagePosition: Int,
    private val gridPageNumber: Int?,
    private val firstJoinedTime: Long?,
    private val joinedTime: Long?,
    private val pinnedSeq: Int?,
) : (TransactionWithoutReturn) -> Unit {
    /**
     * Int arguments are widened to Long for the query columns, and the nullable page and pin
     * values stay null rather than taking a default. For example, gridPageNumber 3 becomes 3L,
     * while null stays null.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Replacing resets ringing to false and stamps addedTime with the current time.
        source.dbQuery.insertOrReplaceMeetingMember(
            pkId = null,
            confId = conferenceId,
            userId = member.rtcpUserId,
            name = member.name,
            viewType = member.viewType,
            memberType = member.memberType,
            role = member.role,
            audioEnabled = member.audioEnabled,
            enableAudioRestricted = member.enableAudioRestricted,
            videoEnabled = member.videoEnabled,
            speaking = member.speaking,
            ringing = false,
            addedTime = source.getTimeMillis(),
            audioWeight = audioWeight.toLong(),
            stagePosition = stagePosition.toLong(),
            stageStreamId = member.stageStreamId,
            gridStreamId = member.gridStreamId,
            gridPageNumber = gridPageNumber?.toLong(),
            firstJoinedTime = firstJoinedTime,
            joinedTime = joinedTime,
            pinnedSeq = pinnedSeq?.toLong(),
        )
    }
}
