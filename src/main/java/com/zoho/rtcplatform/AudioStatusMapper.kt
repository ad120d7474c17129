/*
 * Returns column 0 of a cursor row as a boolean; a NULL there throws.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor

internal object AudioStatusMapper : (SqlCursor) -> Boolean {
  override fun invoke(cursor: SqlCursor): Boolean {
    return cursor.getBoolean(0)!!
  }
}
