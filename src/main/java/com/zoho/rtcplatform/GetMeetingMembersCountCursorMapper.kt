/*
 * Reads a member count from column 0 of the cursor's current row. A NULL value there throws
 * NullPointerException because of !!.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1

internal object GetMeetingMembersCountCursorMapper : Function1<SqlCursor, Long> {
  public override operator fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
}
