/*
 * Binds confId at index 0, then each excluded user id at indexes 1, 2 and onward in iteration
 * order; an empty collection binds only confId.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ResetGridPageDetailsBinder(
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
