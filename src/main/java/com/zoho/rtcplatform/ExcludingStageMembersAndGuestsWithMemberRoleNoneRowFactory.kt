/*
 * Builds a GetMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone value from the 22
 * fields of one member row, passing each argument straight through by position. It has the mapper
 * shape that ExcludingStageMembersAndGuestsWithMemberRoleNoneCursorMapper expects, so it can be
 * handed in as that mapper to get typed rows instead of Any.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

internal object ExcludingStageMembersAndGuestsWithMemberRoleNoneRowFactory : (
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
  ) -> GetMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone {
  /**
   * No field is checked or converted here, since nullability is already settled by the cursor
   * reader, and nullable fields such as rank or meetingRoomId stay null. Argument order must match
   * the constructor's parameter order: neighbours of the same type, such as joinedAt, updatedAt
   * and lastSeenAt, would still compile if swapped.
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
  ): GetMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone =
      GetMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone(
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
          meetingRoomId,
      )
}
