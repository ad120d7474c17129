package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

/**
 * Merges server member data into the local table: known users are updated in place, new users are
 * inserted with local defaults.
 */
private class InsertOrUpdateMeetingMembersTransaction(
    val meetingsMembers: List<RTCPMeetingsMember>,
    val source: MeetingsLocalDataSource,

    val conferenceId: String,

    val joinedTimes: Map<String, Pair<Long, Long?>?>,
) : Function1<TransactionWithoutReturn, Unit> {

    override fun invoke(transaction: TransactionWithoutReturn) {
        for (meetingsMember in meetingsMembers) {
            var member = meetingsMember
            // Only a user already stored for this conference is updated; any other user falls
            // through to insert.
            if (source.dbQuery.isMemberUserViewTypeAvailable(conferenceId, member.rtcpUserId).executeAsOne() as Boolean) {
                // A known non-admin member who is already a participant keeps the participant role
                if (member.role != MemberRole.PRIMARY_ADMIN && member.role != MemberRole.SECONDARY_ADMIN &&
                    source.dbQuery.isMemberAlreadyParticipant(conferenceId, member.rtcpUserId).executeAsOne() as Boolean
                ) {
                    // Copying keeps the incoming object unchanged while the demoted role is used
                    // for the update below.
                    member = member.copy(role = MemberRole.PARTICIPANT)
                }
                val name = member.name
                // A null, empty or "unknown" name would overwrite a stored real name, so those
                // cases take the update that leaves the name alone.
                if (name != null && name != "unknown" && name.isNotEmpty()) {
                    source.dbQuery.updateNameMemberTypeMemberRoleAndJoinedTimes(
                        memberType = member.memberType,
                        name = name,
                        memberRole = member.role,
                        joinedTime = joinedTimes[member.rtcpUserId]?.first,
                        leftTime = joinedTimes[member.rtcpUserId]?.second,
                        conferenceId = conferenceId,
                        userId = member.rtcpUserId,
                    )
                } else {
                    source.dbQuery.updateMemberTypeMemberRoleAndJoinedTimes(
                        memberType = member.memberType,
                        memberRole = member.role,
                        joinedTime = joinedTimes[member.rtcpUserId]?.first,
                        leftTime = joinedTimes[member.rtcpUserId]?.second,
                        conferenceId = conferenceId,
                        userId = member.rtcpUserId,
                    )
                }
            } else {
                // New rows start with hand lowered, no screen share, no screen or video stream and
                // pip priority 9999; a missing joinedTimes entry stores null join and leave times.
                source.dbQuery.insertOrIgnoreMeetingMember(
                    id = null,
                    conferenceId = conferenceId,
                    userId = member.rtcpUserId,
                    name = member.name,
                    viewType = member.viewType,
                    memberType = member.memberType,
                    memberRole = member.role,
                    audioEnabled = member.audioEnabled,
                    enableAudioRestricted = member.enableAudioRestricted,
                    videoEnabled = member.videoEnabled,
                    speaking = member.speaking,
                    raisedHand = false,
                    timeStamp = source.getTimeMillis().toLong(),
                    activeScreenSharing = 0,
                    pipPriority = 9999,
                    stageStreamId = member.stageStreamId,
                    gridStreamId = member.gridStreamId,
                    screenStreamId = null,
                    joinedTime = joinedTimes[member.rtcpUserId]?.first,
                    leftTime = joinedTimes[member.rtcpUserId]?.second,
                    videoStreamId = null,
                )
            }
        }
    }
}
