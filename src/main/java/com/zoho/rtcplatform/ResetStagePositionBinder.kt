/*
 * Binds confId at index 0, then every excluded user id from index 1 onward; with three ids,
 * indexes 1 to 3 are filled.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ResetStagePositionBinder(
  private val confId: String,
  private val excludedUserIds: Collection<String>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, confId)
    var pos_ = 1
    for (item_ in excludedUserIds) {
      statement.bindString(pos_++, item_)
    }
  }
}
