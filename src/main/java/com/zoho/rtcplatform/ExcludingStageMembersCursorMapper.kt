/*
 * Reads the current row of a member query into 22 positional values, indexes 0 through 20 and 21,
 * and forwards them unchanged and in order to the injected mapper, returning whatever it builds as
 * Any. Text columns 4, 5 and 6 are converted to ViewType, MemberType and MemberRole by the
 * adapters found on the queries object. Its column layout is the same as that of
 * ExcludingStageMembersAndGuestsWithMemberRoleNoneCursorMapper.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

internal class ExcludingStageMembersCursorMapper(
  private val mapper: (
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
  ) -> Any,
  private val queries: MeetingsMemberEntityQueries,
) : (SqlCursor) -> Any {
  /**
   * A NullPointerException from any !! means the row held NULL where the query promised a value,
   * at indexes 0-2 or 4-14. The last seven values, countryCode at 15 through meetingRoomId at 21,
   * are read inline as nullable and need no check. The mapper is called once per row, and no state
   * is kept between calls.
   */
  override fun invoke(cursor: SqlCursor): Any {
    val id = cursor.getLong(0)!!
    val confId_ = cursor.getString(1)!!
    val userId = cursor.getString(2)!!
    val name = cursor.getString(3)
    val viewType = queries.MeetingsMemberEntityAdapter.viewTypeAdapter.decode(cursor.getString(4)!!)
    val memberType = queries.MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(5)!!)
    val role = queries.MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(6)!!)
    val isAudioMuted = cursor.getBoolean(7)!!
    val isVideoMuted = cursor.getBoolean(8)!!
    val isHandRaised = cursor.getBoolean(9)!!
    val pinned = cursor.getBoolean(10)!!
    val isSpotlighted = cursor.getBoolean(11)!!
    val joinedAt = cursor.getLong(12)!!
    val updatedAt = cursor.getLong(13)!!
    val lastSeenAt = cursor.getLong(14)!!
    return mapper(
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
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20),
      cursor.getString(21)
    )
  }
}
