/*
 * Binds a GetMeetingMembersExcludingStageMembersQuery's conference id at indices 0, 1 and 3,
 * speaker count at 2 and search text at 4.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetMeetingMembersExcludingStageMembersQueryExecuteBinder(
    private val query: MeetingsMemberEntityQueries.GetMeetingMembersExcludingStageMembersQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        statement.bindString(1, query.confId)
        // The Long speaker count sits at index 2, between string bindings of the conference id.
        statement.bindLong(2, query.speakerCount)
        statement.bindString(3, query.confId)
        statement.bindString(4, query.searchQuery)
    }
}
