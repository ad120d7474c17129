/*
 * Builds a GetPinnedMembers value from 21 member fields by passing each argument straight through,
 * in the order it arrives, with no checks or conversion. Its parameter list matches the mapper
 * lambda type taken by PinnedMembersCursorMapper, with the same nullability for each position,
 * including a non-null grid_order.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * As a Kotlin object there is a single instance, and it keeps no state between calls, so the
 * result depends only on the arguments.
 */
private object PinnedMembersFactory : (
  member_id: Long,
  confId_: String,
  userId: String,
  participant_session_id: String?,
  viewType: ViewType,
  memberType: MemberType,
  role: MemberRole,
  is_recording: Boolean,
  is_storage_used_exceed: Boolean,
  show_join_button: Boolean,
  show_leave_button: Boolean,
  show_end_button: Boolean,
  member_order_in_list: Long,
  spotlight_order: Long,
  local_mute_order: Long,
  name: String?,
  presence: String?,
  total_poorMedia_long: Long?,
  total_noMedia_long: Long?,
  mediaLastNewStateTime: Long?,
  grid_order: Long,
) -> GetPinnedMembers {
  /**
   * Arguments are passed by position, so swapping two parameters of the same type, such as the
   * Long order fields or the five Boolean flags, would still compile but put values into the wrong
   * properties; the order here must follow the GetPinnedMembers constructor.
   */
  public override fun invoke(
    member_id: Long,
    confId_: String,
    userId: String,
    participant_session_id: String?,
    viewType: ViewType,
    memberType: MemberType,
    role: MemberRole,
    is_recording: Boolean,
    is_storage_used_exceed: Boolean,
    show_join_button: Boolean,
    show_leave_button: Boolean,
    show_end_button: Boolean,
    member_order_in_list: Long,
    spotlight_order: Long,
    local_mute_order: Long,
    name: String?,
    presence: String?,
    total_poorMedia_long: Long?,
    total_noMedia_long: Long?,
    mediaLastNewStateTime: Long?,
    grid_order: Long,
  ) = GetPinnedMembers(
    member_id,
    confId_,
    userId,
    participant_session_id,
    viewType,
    memberType,
    role,
    is_recording,
    is_storage_used_exceed,
    show_join_button,
    show_leave_button,
    show_end_button,
    member_order_in_list,
    spotlight_order,
    local_mute_order,
    name,
    presence,
    total_poorMedia_long,
    total_noMedia_long,
    mediaLastNewStateTime,
    grid_order,
  )
}
