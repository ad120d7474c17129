/*
 * Binds the nullable gridPageNumber at index 0, where a null becomes SQL NULL, then gridStreamId,
 * confId and userId at indexes 1, 2 and 3 in that order.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class UpdateGridPageDetailsBinder(
  private val gridPageNumber: Long?,
  private val gridStreamId: String,
  private val confId: String,
  private val userId: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(0, gridPageNumber)
    statement.bindString(1, gridStreamId)
    statement.bindString(2, confId)
    statement.bindString(3, userId)
  }
}
