/*
 * Binds the enableAudioRestricted flag at index 0, confId at index 1 and userId at index 2,
 * matching the placeholder order of the statement it fills.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class UpdateEnableAudioRestrictedStatusBinder(
  private val enableAudioRestricted: Boolean,
  private val confId: String,
  private val userId: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindBoolean(0, enableAudioRestricted)
    statement.bindString(1, confId)
    statement.bindString(2, userId)
  }
}
