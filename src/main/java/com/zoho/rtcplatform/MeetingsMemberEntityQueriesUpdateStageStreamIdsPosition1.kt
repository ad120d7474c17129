/*
 * Binds four parameters in fixed order: the stage position as a long at index 0, the stage stream
 * id at 1, then conference id at 2 and user id at 3.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class MeetingsMemberEntityQueriesUpdateStageStreamIdsPosition1(
  private val stagePosition: Long,
  private val stageStreamId: String,
  private val confId: String,
  private val userId: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(execute: SqlPreparedStatement): Unit {
    execute.bindLong(0, stagePosition)
    execute.bindString(1, stageStreamId)
    execute.bindString(2, confId)
    execute.bindString(3, userId)
  }
}
