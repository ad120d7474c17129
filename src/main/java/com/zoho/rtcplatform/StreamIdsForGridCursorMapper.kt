/*
 * Reads a required userId from column 0, throwing if it is NULL, and an optional streamId from
 * column 1. It then passes both values to the mapper to build the result.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor

internal class StreamIdsForGridCursorMapper<out R : Any>(
  private val mapper: (
    userId: String,
    streamId: String?,
  ) -> R
) : (SqlCursor) -> R {
  override fun invoke(cursor: SqlCursor): R {
    val userId = cursor.getString(0)!!
    return mapper(
      userId,
      cursor.getString(1)
    )
  }
}
