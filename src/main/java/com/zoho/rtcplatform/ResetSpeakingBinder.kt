/*
 * Binds confId at index 0 and userId at index 1, so the statement's placeholders must take them in
 * that order.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ResetSpeakingBinder(
  private val confId: String,
  private val userId: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, confId)
    statement.bindString(1, userId)
  }
}
