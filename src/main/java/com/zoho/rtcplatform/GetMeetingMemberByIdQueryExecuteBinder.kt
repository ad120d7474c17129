/*
 * Binds a GetMeetingMemberByIdQuery's conference id to index 0 and its user id to index 1 of the
 * prepared statement.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetMeetingMemberByIdQueryExecuteBinder(
    private val query: MeetingsMemberEntityQueries.GetMeetingMemberByIdQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        statement.bindString(1, query.userId)
    }
}
