/*
 * Returns the first column of a result row as a Boolean, throwing if it is NULL.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor

internal object AssignPrimaryAdminMembersAvailableMapper : (SqlCursor) -> Boolean {
  override fun invoke(cursor: SqlCursor): Boolean = cursor.getBoolean(0)!!
}
