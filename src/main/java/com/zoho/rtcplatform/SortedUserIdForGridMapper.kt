/*
 * Reads column 0 of a row as a String, throwing if it is NULL.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor

private class SortedUserIdForGridMapper() : (SqlCursor) -> String {
  public override fun invoke(cursor: SqlCursor): String = cursor.getString(0)!!
}
