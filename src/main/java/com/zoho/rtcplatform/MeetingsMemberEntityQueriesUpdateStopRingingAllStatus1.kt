/*
 * Binds a single parameter, the conference id, at index 0 of the prepared statement.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class MeetingsMemberEntityQueriesUpdateStopRingingAllStatus1(
  private val confId: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(execute: SqlPreparedStatement): Unit {
    execute.bindString(0, confId)
  }
}
