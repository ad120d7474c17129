/*
 * Builds a GetSingleUserTypeMeetingMember from 22 member fields by passing each argument to its
 * constructor in the same order, without checks or conversion. Its parameter list matches the
 * mapper lambda type in SingleUserTypeMeetingMemberCursorMapper, including the nullable grid_order
 * and the trailing device_model, so each position keeps the same type and nullability on both
 * sides.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * A single stateless object instance serves every call; its result depends only on the arguments.
 */
private object SingleUserTypeMeetingMemberFactory : (
  member_id: Long,
  confId_: String,
  userId_: String,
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
  grid_order: Long?,
  device_model: String?,
) -> GetSingleUserTypeMeetingMember {
  /**
   * Arguments are positional, so the order must follow the GetSingleUserTypeMeetingMember
   * constructor; swapping same-typed ones, such as the Long order fields, the Boolean flags or the
   * nullable strings name, presence and device_model, would compile but fill the wrong properties.
   */
  public override fun invoke(
    member_id: Long,
    confId_: String,
    userId_: String,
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
    grid_order: Long?,
    device_model: String?,
  ) = GetSingleUserTypeMeetingMember(
    member_id,
    confId_,
    userId_,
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
    device_model,
  )
}
