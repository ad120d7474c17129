/*
 * Binds confId to parameter 0 and each excluded user id to indexes 1 onward; an empty collection
 * binds only parameter 0.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.Unit

internal class DisableMicStatusForAllBinder(
  private val confId: String,
  private val excludedUserIds: Collection<String>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, confId)
    var index = 1
    excludedUserIds.forEach { statement.bindString(index++, it) }
  }
}
