/*
 * Binds confId at index 0, then each user id in iteration order from index 1, so two ids fill
 * indexes 1 and 2.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class UpdateAudioWeightAndSpeakingBinder(
  private val confId: String,
  private val userIds: Collection<String>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, confId)
    var pos_ = 1
    for (item_ in userIds) {
      statement.bindString(pos_++, item_)
    }
  }
}
