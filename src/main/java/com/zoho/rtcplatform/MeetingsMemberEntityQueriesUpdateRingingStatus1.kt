/*
 * Binds three parameters in fixed order: the ringing flag at index 0, then conference id at 1 and
 * user id at 2.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class MeetingsMemberEntityQueriesUpdateRingingStatus1(
  private val isRinging: Boolean,
  private val confId: String,
  private val userId: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(execute: SqlPreparedStatement): Unit {
    execute.bindBoolean(0, isRinging)
    execute.bindString(1, confId)
    execute.bindString(2, userId)
  }
}
