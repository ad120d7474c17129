/*
 * Returns column 0 of the row as a non-null Boolean, or throws on NULL.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor

internal object MemberAlreadyParticipantMapper : (SqlCursor) -> Boolean {
  override fun invoke(cursor: SqlCursor): Boolean = cursor.getBoolean(0)!!
}
