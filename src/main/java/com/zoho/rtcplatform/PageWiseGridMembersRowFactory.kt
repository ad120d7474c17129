/*
 * Builds a MeetingsMemberEntity from the 21 values that PageWiseGridMembersCursorMapper reads, so
 * rows of that query come out as MeetingsMemberEntity rather than Any.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

internal object PageWiseGridMembersRowFactory : (
    id: Long,
    confId_: String,
    userId: String,
    name: String?,
    viewType: ViewType,
    memberType: MemberType,
    role: MemberRole,
    isAudioMuted: Boolean,
    isVideoMuted: Boolean,
    isHandRaised: Boolean,
    pinned: Boolean,
    isSpotlighted: Boolean,
    joinedAt: Long,
    updatedAt: Long,
    lastSeenAt: Long,
    countryCode: String?,
    photoUrl: String?,
    rank: Long?,
    order: Long?,
    gridIndex: Long?,
    stageIndex: Long?,
  ) -> MeetingsMemberEntity {
  /**
   * Each argument goes to the constructor by position with no checks. The list stops at
   * stageIndex, matching the 21 values the cursor mapper supplies. Nullable values such as
   * countryCode and gridIndex stay null when the row had NULL. Order matters because neighbours of
   * the same type, for example joinedAt, updatedAt and lastSeenAt, would be swapped silently.
   */
  override fun invoke(
    id: Long,
    confId_: String,
    userId: String,
    name: String?,
    viewType: ViewType,
    memberType: MemberType,
    role: MemberRole,
    isAudioMuted: Boolean,
    isVideoMuted: Boolean,
    isHandRaised: Boolean,
    pinned: Boolean,
    isSpotlighted: Boolean,
    joinedAt: Long,
    updatedAt: Long,
    lastSeenAt: Long,
    countryCode: String?,
    photoUrl: String?,
    rank: Long?,
    order: Long?,
    gridIndex: Long?,
    stageIndex: Long?,
  ): MeetingsMemberEntity = MeetingsMemberEntity(
    id,
    confId_,
    userId,
    name,
    viewType,
    memberType,
    role,
    isAudioMuted,
    isVideoMuted,
    isHandRaised,
    pinned,
    isSpotlighted,
    joinedAt,
    updatedAt,
    lastSeenAt,
    countryCode,
    photoUrl,
    rank,
    order,
    gridIndex,
    stageIndex
  )
}
