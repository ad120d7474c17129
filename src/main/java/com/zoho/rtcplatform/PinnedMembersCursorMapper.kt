/*
 * Turns one row of a pinned-members result set into a caller-chosen object by reading 21 columns
 * by position and passing them, in the same order, to a supplied function. Three text columns are
 * turned into ViewType, MemberType and MemberRole by the adapters reached through the
 * MeetingsMemberEntityQueries instance, so those adapters must be set up before any row is mapped.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * The mapper lambda decides the result type, and its parameter order must match the column order
 * read below, from column 0 up to column 20.
 */
private class PinnedMembersCursorMapper(
  private val mapper: (
    member_id: Long,
    conf_id: String,
    user_id: String,
    participant_session_id: String?,
    local_view_type: ViewType,
    member_type: MemberType,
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
  ) -> Any,
  private val queries: MeetingsMemberEntityQueries) : (SqlCursor) -> Any {
  /**
   * Every column read with !! throws a NullPointerException when the row holds NULL there; only
   * columns 3, 15, 16, 17, 18 and 19 may be NULL, and column 20, grid_order, is required in this
   * mapper.
   */
  public override fun invoke(cursor: SqlCursor): Any = mapper(
    cursor.getLong(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3),
    queries.MeetingsMemberEntityAdapter.viewTypeAdapter.decode(cursor.getString(4)!!),
    queries.MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(5)!!),
    queries.MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(6)!!),
    cursor.getBoolean(7)!!,
    cursor.getBoolean(8)!!,
    cursor.getBoolean(9)!!,
    cursor.getBoolean(10)!!,
    cursor.getBoolean(11)!!,
    cursor.getLong(12)!!,
    cursor.getLong(13)!!,
    cursor.getLong(14)!!,
    cursor.getString(15),
    cursor.getString(16),
    cursor.getLong(17),
    cursor.getLong(18),
    cursor.getLong(19),
    cursor.getLong(20)!!
  )
}
