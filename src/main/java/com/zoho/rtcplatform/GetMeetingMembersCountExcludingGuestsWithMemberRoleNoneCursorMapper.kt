/*
 * Returns the Long in column 0 of the current cursor row as the count. The !! makes a NULL count
 * throw NullPointerException.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1

internal object GetMeetingMembersCountExcludingGuestsWithMemberRoleNoneCursorMapper :
    Function1<SqlCursor, Long> {
  public override operator fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
}
