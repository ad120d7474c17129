/*
 * Binds a three-parameter statement in fixed order: the mic flag at index 0, then conference id
 * and user id at 1 and 2.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class MeetingsMemberEntityQueriesUpdateMicStatus1(
  private val audioEnabled: Boolean,
  private val confId: String,
  private val userId: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(execute: SqlPreparedStatement): Unit {
    execute.bindBoolean(0, audioEnabled)
    execute.bindString(1, confId)
    execute.bindString(2, userId)
  }
}
