/*
 * Binds one conference id from a GetMeetingMembersCountExcludingMemberRoleNoneQuery to two
 * placeholders, at indices 0 and 1.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetMeetingMembersCountExcludingMemberRoleNoneQueryExecuteBinder(
    private val query: MeetingsMemberEntityQueries.GetMeetingMembersCountExcludingMemberRoleNoneQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        statement.bindString(1, query.confId)
    }
}
