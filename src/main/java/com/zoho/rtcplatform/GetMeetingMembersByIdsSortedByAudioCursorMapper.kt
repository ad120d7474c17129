/*
 * Turns one member row read through a SQLDelight cursor into a value of whatever type T the caller
 * picks. The mapper reads 22 columns by position and converts the three text enum columns through
 * the adapters held on MeetingsMemberEntityQueries. It then passes every value, in order, to the
 * supplied lambda, and that lambda's return value becomes the row result.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

// Reads one member row column by column, decoding the enum columns through the entity adapter.
internal class GetMeetingMembersByIdsSortedByAudioCursorMapper<T : Any>(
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
  ) -> T,
  private val queries: MeetingsMemberEntityQueries,
) : Function1<SqlCursor, T> {
  /**
   * Reads only the cursor's current row, so the caller must move the cursor. The indexes are
   * fixed, so the query's column order must match them. Columns 0–2 and 4–14 use !!, so a NULL in
   * any of them throws NullPointerException. Columns 3 and 15–21 pass null through unchanged.
   */
  public override operator fun invoke(cursor: SqlCursor): T = mapper(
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
    cursor.getLong(20),
    cursor.getString(21),
  )
}
