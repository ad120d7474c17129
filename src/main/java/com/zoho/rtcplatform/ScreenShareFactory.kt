/*
 * Builds a MeetingsMemberEntity from 21 member fields by handing each argument to its constructor
 * in the same order, without checks or conversion. Its parameter list matches the mapper lambda
 * type in ScreenShareCursorMapper, including a nullable grid_order, so the same nullability holds
 * at each position on both sides.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * A single stateless object instance serves every call, and its result depends only on the
 * arguments given.
 */
private object ScreenShareFactory : (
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
  grid_order: Long?,
) -> MeetingsMemberEntity {
  /**
   * Order is positional: the three Long order fields and the five Boolean flags share types, so a
   * swap among them would compile yet fill the wrong properties. A null grid_order, which this
   * signature allows, is passed on unchanged to the entity.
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
    grid_order: Long?,
  ) = MeetingsMemberEntity(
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
