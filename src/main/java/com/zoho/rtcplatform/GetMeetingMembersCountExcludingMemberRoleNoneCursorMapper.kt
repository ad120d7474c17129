/*
 * Takes the count from the first column of the row the cursor is on. The !! turns a NULL in that
 * column into a NullPointerException.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1

internal object GetMeetingMembersCountExcludingMemberRoleNoneCursorMapper : Function1<SqlCursor,
    Long> {
  public override operator fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
}
