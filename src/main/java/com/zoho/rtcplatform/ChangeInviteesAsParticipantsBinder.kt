/*
 * Binds confId to parameter 0 and each user id to the following indexes in iteration order; with
 * two ids, those indexes are 1 and 2.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.Unit

internal class ChangeInviteesAsParticipantsBinder(
  private val confId: String,
  private val userIds: Collection<String>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, confId)
    var index = 1
    userIds.forEach { statement.bindString(index++, it) }
  }
}
