/*
 * Binds the enableAudioRestricted flag at index 0 and confId at 1, then each excluded user id from
 * index 2 onward; two ids use indexes 2 and 3, and an empty collection binds only the first two
 * values.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class UpdateEnableAudioRestrictedStatusForAllBinder(
  private val enableAudioRestricted: Boolean,
  private val confId: String,
  private val excludedUserIds: Collection<String>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindBoolean(0, enableAudioRestricted)
    statement.bindString(1, confId)
    var pos_ = 2
    for (item_ in excludedUserIds) {
      statement.bindString(pos_++, item_)
    }
  }
}
