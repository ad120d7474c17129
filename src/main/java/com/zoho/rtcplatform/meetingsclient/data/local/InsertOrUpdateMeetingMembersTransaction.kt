/*
 * Merges a list of members into the conference's member table inside one SQLDelight transaction.
 * Users whose view type is already stored are updated in place, and all others are inserted with
 * default values. joinedTimes maps a user id to a pair whose first half becomes firstJoinedTime
 * and second half joinedTime. An absent key, a null pair or a null half writes null for that time.
 * Members are handled in list order, with one lookup query per member before its write.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

internal class InsertOrUpdateMeetingMembersTransaction(
    val meetingsMembers: List<RTCPMeetingsMember>,
    val source: MeetingsLocalDataSource,

    val conferenceId: String,

    val joinedTimes: Map<String, Pair<Long?, Long?>?>,
) : Function1<TransactionWithoutReturn, Unit> {

    override fun invoke(transaction: TransactionWithoutReturn) {
        for (meetingsMember in meetingsMembers) {
            var member = meetingsMember
            // This check picks update or insert; executeAsOne requires the query to return exactly
            // one row, so a query with no row or several rows throws and fails the transaction.
            if (source.dbQuery.isMemberUserViewTypeAvailable(conferenceId, member.rtcpUserId).executeAsOne()) {
                // A known non-admin member who is already a participant keeps the participant role
                if (member.role != MemberRole.PRIMARY_ADMIN && member.role != MemberRole.SECONDARY_ADMIN &&
                    source.dbQuery.isMemberAlreadyParticipant(conferenceId, member.rtcpUserId).executeAsOne()
                ) {
                    // Only the local copy changes; the input list keeps its original role, and the
                    // copy's role is the one written below.
                    member = member.copy(role = MemberRole.PARTICIPANT)
                }
                val name = member.name
                // A null, empty or literal "unknown" name must not overwrite the stored name. For
                // example, a member named "unknown" takes the else branch, which leaves name
                // unchanged.
                if (name != null && name != "unknown" && name.isNotEmpty()) {
                    // Both update branches write the same member type, role and join times; they
                    // differ only in whether name is written.
                    source.dbQuery.updateNameMemberTypeMemberRoleAndJoinedTimes(
                        memberType = member.memberType,
                        name = name,
                        role = member.role,
                        firstJoinedTime = joinedTimes[member.rtcpUserId]?.first,
                        joinedTime = joinedTimes[member.rtcpUserId]?.second,
                        confId = conferenceId,
                        userId = member.rtcpUserId,
                    )
                } else {
                    source.dbQuery.updateMemberTypeMemberRoleAndJoinedTimes(
                        memberType = member.memberType,
                        role = member.role,
                        firstJoinedTime = joinedTimes[member.rtcpUserId]?.first,
                        joinedTime = joinedTimes[member.rtcpUserId]?.second,
                        confId = conferenceId,
                        userId = member.rtcpUserId,
                    )
                }
            } else {
                // New rows start not ringing, with audio weight 0 and stage position 9999; a missing
                // joinedTimes entry stores null join times.
                source.dbQuery.insertOrIgnoreMeetingMember(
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
                    audioWeight = 0,
                    stagePosition = 9999,
                    stageStreamId = member.stageStreamId,
                    gridStreamId = member.gridStreamId,
                    gridPageNumber = null,
                    firstJoinedTime = joinedTimes[member.rtcpUserId]?.first,
                    joinedTime = joinedTimes[member.rtcpUserId]?.second,
                    pinnedSeq = null,
                )
            }
        }
    }
}
