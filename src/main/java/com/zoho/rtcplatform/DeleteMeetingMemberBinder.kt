/*
 * Binds confId, userId and the encoded viewType to parameters 0, 1 and 2 of a prepared statement.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlin.Unit

internal class DeleteMeetingMemberBinder(
  private val confId: String,
  private val userId: String,
  private val queries: MeetingsMemberEntityQueries,
  private val viewType: ViewType,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, confId)
    statement.bindString(1, userId)
    // Encodes with the same viewTypeAdapter whose decode AssignPrimaryAdminMembersListMapper
    // applies to column 4.
    statement.bindString(
      2,
      queries.MeetingsMemberEntityAdapter.viewTypeAdapter.encode(viewType),
    )
  }
}
