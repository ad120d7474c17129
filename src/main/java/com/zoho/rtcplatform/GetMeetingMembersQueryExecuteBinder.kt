/*
 * Binds a GetMeetingMembersQuery's conference id to indices 0 and 1, then its search text to index
 * 2.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetMeetingMembersQueryExecuteBinder(
    private val query: MeetingsMemberEntityQueries.GetMeetingMembersQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        statement.bindString(1, query.confId)
        statement.bindString(2, query.searchQuery)
    }
}
