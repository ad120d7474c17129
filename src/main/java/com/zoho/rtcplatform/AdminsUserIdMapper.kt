/*
 * Returns column 0 of a cursor row as a string; a NULL there throws.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor

internal object AdminsUserIdMapper : (SqlCursor) -> String {
  override fun invoke(cursor: SqlCursor): String {
    return cursor.getString(0)!!
  }
}
