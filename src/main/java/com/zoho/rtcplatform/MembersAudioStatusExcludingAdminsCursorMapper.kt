/*
 * Reads column 0 of each row as a Boolean, and a NULL there throws NullPointerException.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor

internal object MembersAudioStatusExcludingAdminsCursorMapper : (SqlCursor) -> Boolean {
  override fun invoke(cursor: SqlCursor): Boolean = cursor.getBoolean(0)!!
}
