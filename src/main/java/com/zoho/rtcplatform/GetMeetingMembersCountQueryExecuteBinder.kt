/*
 * Binds the conference id of a GetMeetingMembersCountQuery twice, at indices 0 and 1, one value
 * per placeholder.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetMeetingMembersCountQueryExecuteBinder(
    private val query: MeetingsMemberEntityQueries.GetMeetingMembersCountQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        statement.bindString(1, query.confId)
    }
}
