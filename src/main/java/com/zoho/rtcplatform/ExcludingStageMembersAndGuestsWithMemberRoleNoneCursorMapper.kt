/*
 * Turns the current row of a member query into a caller-chosen value by reading 22 columns by
 * position, indexes 0 through 21, and handing them in the same order to the supplied mapper. The
 * viewType, memberType and role columns are stored as text and are decoded through adapters on the
 * queries object before the mapper runs. The result is typed Any, so the caller casts it to
 * whatever its mapper builds.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

internal class ExcludingStageMembersAndGuestsWithMemberRoleNoneCursorMapper(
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
   * Column indexes must follow the query's select order, because a shift of one would pass
   * photoUrl at 16 as countryCode. Each !! throws NullPointerException on a SQL NULL, so indexes
   * 0-2 and 4-14 must never be null. Name at 3 and indexes 15-21 pass null through.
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
