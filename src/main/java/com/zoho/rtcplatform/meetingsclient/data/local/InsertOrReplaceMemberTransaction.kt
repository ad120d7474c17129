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
     * Writes a full row, so any column not passed here takes the value given below, not its
     * previous value.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Replacing resets request_to_speak to false and stamps last_updated_time with the current
        // time, so a pending speak request is cleared on every rewrite.
        source.dbQuery.insertOrReplaceMeetingMember(
            id = null,
            conference_id = conferenceId,
            zuid = member.rtcpUserId,
            name = member.name,
            view_type = member.viewType,
            member_type = member.memberType,
            role = member.role,
            audio_enabled = member.audioEnabled,
            audio_restricted = member.enableAudioRestricted,
            video_enabled = member.videoEnabled,
            speaking = member.speaking,
            request_to_speak = false,
            last_updated_time = source.getTimeMillis().toLong(),
            audio_weight = audioWeight.toLong(),
            stage_position = stagePosition.toLong(),
            audio_stream_id = member.stageStreamId,
            video_stream_id = member.gridStreamId,
            grid_page_number = gridPageNumber?.toLong(),
            first_joined_time = firstJoinedTime,
            joined_time = joinedTime,
            pinned_sequence = pinnedSeq?.toLong(),
        )
    }
}
