/*
 * Binds confId to parameter 0 and the user ids to consecutive indexes starting at 1, following the
 * collection's iteration order.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.Unit

internal class ChangeSecondaryAdminsAsParticipantsBinder(
  private val confId: String,
  private val userIds: Collection<String>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, confId)
    var index = 1
    userIds.forEach { statement.bindString(index++, it) }
  }
}
