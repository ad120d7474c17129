/*
 * Produces a GetMeetingMembers from the 22 decoded values of one member row. The object holds no
 * state, and its Function22 type fits the mapper parameter of GetMeetingMembersCursorMapper, which
 * lets it be that lambda and fix T to GetMeetingMembers.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlin.jvm.functions.Function22

internal object GetMeetingMembersFactory : Function22<Long, String, String,
    String?, ViewType, MemberType, MemberRole, Boolean, Boolean, Boolean, Boolean,
    Boolean, Long, Long, Long, String?,
    String?,
    Long?,
    Long?,
    Long?,
    Long?,
    String?, GetMeetingMembers> {
  /**
   * Passes each argument straight to the GetMeetingMembers constructor by position. The orders
   * here, in the cursor mapper and in the constructor must match. Same-typed neighbours such as
   * the five Boolean flags would otherwise be swapped without a compile error.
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
  ): GetMeetingMembers = GetMeetingMembers(id, confId_, userId, name, viewType, memberType, role,
      isAudioMuted, isVideoMuted, isPresenting, isHandRaised, isPinned, pinnedAt, audioLevel,
      presenterPriorityAt, photo, photoUrl, joinedAt, leftAt, createdAt, updatedAt, snId)
}
