/*
 * Binds the ringing flag at index 0 and the conference id at 1, then one parameter per excluded
 * user id, in the collection's iteration order.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class MeetingsMemberEntityQueriesUpdateRingingAllStatus1(
  private val isRinging: Boolean,
  private val confId: String,
  private val excludedUserIds: Collection<String>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(execute: SqlPreparedStatement): Unit {
    // Excluded ids a and b take indexes 2 and 3; an empty collection leaves just two parameters
    // bound.
    var nextIndex = 0
    execute.bindBoolean(nextIndex, isRinging)
    nextIndex++
    execute.bindString(nextIndex, confId)
    nextIndex++
    // Excluded ids fill the parameters that follow the two fixed ones.
    excludedUserIds.forEach { pkUserId ->
      execute.bindString(nextIndex, pkUserId)
      nextIndex++
    }
  }
}
