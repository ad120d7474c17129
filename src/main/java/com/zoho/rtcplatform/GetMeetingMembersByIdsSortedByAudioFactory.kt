/*
 * Builds a GetMeetingMembersByIdsSortedByAudio from the 22 column values of one member row. The
 * object holds no state. Its Function22 type matches the mapper parameter of
 * GetMeetingMembersByIdsSortedByAudioCursorMapper, so it can serve as the lambda that fixes T to
 * this row type.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlin.jvm.functions.Function22

internal object GetMeetingMembersByIdsSortedByAudioFactory :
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
    GetMeetingMembersByIdsSortedByAudio> {
  /**
   * Passes every argument to the constructor by position. The cursor mapper's order, this
   * parameter list and the constructor's order must stay aligned. Neighbouring Long or Boolean
   * parameters would swap without any type error if one of these lists were reordered.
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
  ): GetMeetingMembersByIdsSortedByAudio = GetMeetingMembersByIdsSortedByAudio(id, confId_, userId,
      name, viewType, memberType, role, isAudioMuted, isVideoMuted, isPresenting, isHandRaised,
      isPinned, pinnedAt, audioLevel, presenterPriorityAt, photo, photoUrl, joinedAt, leftAt,
      createdAt, updatedAt, snId)
}
