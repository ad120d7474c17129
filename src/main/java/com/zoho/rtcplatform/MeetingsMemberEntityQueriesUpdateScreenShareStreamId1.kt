/*
 * Binds four parameters: the same stream id at both index 0 and index 1, then the conference id at
 * 2 and the user id at 3.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class MeetingsMemberEntityQueriesUpdateScreenShareStreamId1(
  private val streamId: String,
  private val confId: String,
  private val userId: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(execute: SqlPreparedStatement): Unit {
    execute.bindString(0, streamId)
    execute.bindString(1, streamId)
    execute.bindString(2, confId)
    execute.bindString(3, userId)
  }
}
