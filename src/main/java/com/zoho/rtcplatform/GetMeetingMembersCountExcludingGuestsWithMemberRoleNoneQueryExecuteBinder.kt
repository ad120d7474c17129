/*
 * Binds the conference id of a GetMeetingMembersCountExcludingGuestsWithMemberRoleNoneQuery to
 * both index 0 and index 1.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetMeetingMembersCountExcludingGuestsWithMemberRoleNoneQueryExecuteBinder(
    private val query: MeetingsMemberEntityQueries.GetMeetingMembersCountExcludingGuestsWithMemberRoleNoneQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        // The same confId is bound again because the statement has a second placeholder for it.
        statement.bindString(1, query.confId)
    }
}
