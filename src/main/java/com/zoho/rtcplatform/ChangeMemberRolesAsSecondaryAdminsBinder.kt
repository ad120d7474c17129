/*
 * Binds confId to parameter 0, then each user id to indexes 1, 2 and so on; an empty collection
 * binds only confId.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.Unit

internal class ChangeMemberRolesAsSecondaryAdminsBinder(
  private val confId: String,
  private val userIds: Collection<String>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, confId)
    var index = 1
    userIds.forEach { statement.bindString(index++, it) }
  }
}
