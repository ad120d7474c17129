/*
 * Reads column 0 of a result row as a Boolean; a null value throws.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor

internal object IsMemberUserViewTypeAvailableMapper : Function1<SqlCursor, Boolean> {
  override fun invoke(cursor: SqlCursor): Boolean {
    val value_ = cursor.getBoolean(0)!!
    return value_
  }
}
