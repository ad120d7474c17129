/*
 * Binds a GetMeetingMembersExcludingGuestsWithMemberRoleNoneQuery's conference id to indices 0 and
 * 1 and its search text to index 2.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetMeetingMembersExcludingGuestsWithMemberRoleNoneQueryExecuteBinder(
    private val query: MeetingsMemberEntityQueries.GetMeetingMembersExcludingGuestsWithMemberRoleNoneQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        statement.bindString(1, query.confId)
        // The search text is bound last, after both copies of the conference id.
        statement.bindString(2, query.searchQuery)
    }
}
