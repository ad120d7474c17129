/*
 * Merges a batch of RTCPMeetingsMember values into the local member table inside one transaction
 * body. For each member, a presence check chooses between updating the existing row and inserting
 * a new one. Existing rows get their member type, sometimes their name, and have ringing cleared.
 * An empty list runs no queries.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

internal class UpdateMembersInfoTransaction(
    private val meetingsMembers: List<RTCPMeetingsMember>,
    private val source: MeetingsLocalDataSource,
    private val conferenceId: String,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(p1: TransactionWithoutReturn) {
        for (member in meetingsMembers) {
            // executeAsOne expects exactly one result row, and its Boolean decides whether this
            // member is updated in place or inserted.
            if (source.dbQuery.isMemberUserViewTypeAvailable(
                    conferenceId,
                    member.rtcpUserId
                ).executeAsOne()
            ) {
                // A null, empty or literal "unknown" name is not written, so the update does not
                // replace a stored name with one of these. For example, the name "unknown" takes
                // the type-only branch.
                if (!member.name.isNullOrEmpty() && member.name != "unknown") {
                    source.dbQuery.updateNameAndMemberType(
                        member.memberType,
                        member.name,
                        conferenceId,
                        member.rtcpUserId,
                    )
                } else {
                    source.dbQuery.updateMemberType(
                        member.memberType,
                        conferenceId,
                        member.rtcpUserId
                    )
                }
                // Ringing is cleared only for rows that already existed and only when the flag is
                // currently set, after the name and type update.
                if (source.dbQuery.isMeetingsMemberRinging(conferenceId, member.rtcpUserId)
                        .executeAsOne()
                ) {
                    source.dbQuery.updateRingingStatus(false, conferenceId, member.rtcpUserId)
                }
            } else {
                // A new row takes most of its values from the member. The other positional
                // arguments are fixed: a leading null, false after speaking, the current time from
                // the source, then 0L and 9999L, and four trailing nulls.
                source.dbQuery.insertOrIgnoreMeetingMember(
                    null,
                    conferenceId,
                    member.rtcpUserId,
                    member.name,
                    member.viewType,
                    member.memberType,
                    member.role,
                    member.audioEnabled,
                    member.enableAudioRestricted,
                    member.videoEnabled,
                    member.speaking,
                    false,
                    source.getTimeMillis(),
                    0L,
                    9999L,
                    member.stageStreamId,
                    member.gridStreamId,
                    null,
                    null,
                    null,
                    null,
                )
            }
        }
    }

}
