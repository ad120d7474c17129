/*
 * Maps the current row into the caller's mapper using 21 columns, indexes 0 through 20. That is
 * one fewer than the other member cursor mappers, because this layout has no meetingRoomId. The
 * viewType, memberType and role columns are read as text and decoded through the adapters on the
 * queries object before the mapper is called. The caller casts the Any result.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

internal class PageWiseGridMembersCursorMapper(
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
  ) -> Any,
  private val queries: MeetingsMemberEntityQueries,
) : (SqlCursor) -> Any {
  /**
   * Indexes 0-2 and 4-14 are forced non-null with !!, so a NULL in any of them throws. Name at 3
   * and countryCode through stageIndex at 15-20 may be null. The index order must follow the
   * select list exactly, or values land in the wrong parameters without any error.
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
      cursor.getLong(20)
    )
  }
}
