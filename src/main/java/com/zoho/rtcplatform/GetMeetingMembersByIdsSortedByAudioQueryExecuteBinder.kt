/*
 * Binds the conference id and then every user id of a GetMeetingMembersByIdsSortedByAudioQuery;
 * with three ids the values fill indices 0 to 3, and an empty list binds index 0 only.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetMeetingMembersByIdsSortedByAudioQueryExecuteBinder(
    private val query: MeetingsMemberEntityQueries.GetMeetingMembersByIdsSortedByAudioQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        // User ids follow the conference id, starting at parameter index 1.
        query.userIds.forEachIndexed { index, id ->
            statement.bindString(index + 1, id)
        }
    }
}
