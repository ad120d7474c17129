/*
 * Turns one cursor row of twenty-two columns into a caller-chosen T. It reads each column by index
 * and decodes three enum columns through the adapters held by the MeetingsMemberEntityQueries
 * instance. It then hands every value to the supplied mapper function.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * T is bounded to non-null types, and mapper receives the values in column order 0 to 21.
 */
internal class AssignPrimaryAdminMembersListMapper<out T : Any>(
  private val mapper: (
    v0: Long,
    v1: String,
    v2: String,
    v3: String?,
    v4: ViewType,
    v5: MemberType,
    v6: MemberRole,
    v7: Boolean,
    v8: Boolean,
    v9: Boolean,
    v10: Boolean,
    v11: Boolean,
    v12: Long,
    v13: Long,
    v14: Long,
    v15: String?,
    v16: String?,
    v17: Long?,
    v18: Long?,
    v19: Long?,
    v20: Long?,
    v21: String?,
  ) -> T,
  private val queries: MeetingsMemberEntityQueries,
) : (SqlCursor) -> T {
  /**
   * A NULL in columns 0–2 or 4–14 throws through !!, while columns 3 and 15–21 pass NULL on as
   * null. Columns 4, 5 and 6 are read as text and decoded to ViewType, MemberType and MemberRole,
   * so these indexes must line up with the query's column order.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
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
