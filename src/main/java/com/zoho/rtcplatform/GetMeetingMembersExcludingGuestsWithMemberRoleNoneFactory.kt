/*
 * Creates a GetMeetingMembersExcludingGuestsWithMemberRoleNone from the 22 values of one member
 * row. Being a stateless object whose Function22 signature matches the mapper parameter of
 * GetMeetingMembersExcludingGuestsWithMemberRoleNoneCursorMapper, it can be passed there to make T
 * this row class.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlin.jvm.functions.Function22

internal object GetMeetingMembersExcludingGuestsWithMemberRoleNoneFactory :
    Function22<Long, String, String,
    String?, ViewType, MemberType,
    MemberRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long,
    String?,
    String?,
    Long?,
    Long?,
    Long?,
    Long?,
    String?,
    GetMeetingMembersExcludingGuestsWithMemberRoleNone> {
  /**
   * Forwards all 22 arguments to the constructor in the same positional order. Keep this list, the
   * cursor mapper's column order and the constructor aligned when changing any of them. Adjacent
   * parameters share types such as Long and Boolean, so a swap would compile and quietly corrupt
   * fields.
   */
  public override fun invoke(
    id: Long,
    confId_: String,
    userId: String,
    name: String?,
    viewType: ViewType,
    memberType: MemberType,
    role: MemberRole,
    isAudioMuted: Boolean,
    isVideoMuted: Boolean,
    isPresenting: Boolean,
    isHandRaised: Boolean,
    isPinned: Boolean,
    pinnedAt: Long,
    audioLevel: Long,
    presenterPriorityAt: Long,
    photo: String?,
    photoUrl: String?,
    joinedAt: Long?,
    leftAt: Long?,
    createdAt: Long?,
    updatedAt: Long?,
    snId: String?,
  ): GetMeetingMembersExcludingGuestsWithMemberRoleNone =
      GetMeetingMembersExcludingGuestsWithMemberRoleNone(id, confId_, userId, name, viewType,
      memberType, role, isAudioMuted, isVideoMuted, isPresenting, isHandRaised, isPinned, pinnedAt,
      audioLevel, presenterPriorityAt, photo, photoUrl, joinedAt, leftAt, createdAt, updatedAt,
      snId)
}
