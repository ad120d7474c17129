/*
 * Supplies the mapper for ExcludingStageMembersCursorMapper that turns 22 row values into a
 * GetMeetingMembersExcludingStageMembers, so query results come back typed rather than as Any.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

internal object ExcludingStageMembersRowFactory : (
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
    meetingRoomId: String?,
  ) -> GetMeetingMembersExcludingStageMembers {
  /**
   * Passes every argument to the constructor in declaration order, without validation or
   * conversion. Many neighbours share a type, such as the Boolean flags from isVideoMuted to
   * isSpotlighted or the nullable Longs from rank through stageIndex. A reordering here would
   * therefore still compile but would put values in the wrong fields.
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
    meetingRoomId: String?,
  ): GetMeetingMembersExcludingStageMembers = GetMeetingMembersExcludingStageMembers(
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
    stageIndex,
    meetingRoomId
  )
}
