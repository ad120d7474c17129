/*
 * Binds videoEnabled as a boolean at index 0, then confId at 1 and userId at 2, matching the
 * statement's placeholder order.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class UpdateCameraStatusBinder(
  private val videoEnabled: Boolean,
  private val confId: String,
  private val userId: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindBoolean(0, videoEnabled)
    statement.bindString(1, confId)
    statement.bindString(2, userId)
  }
}
