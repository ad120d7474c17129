/*
 * Binds conference id, user id and speaker count of a GetMeetingMemberByIdIfOutOfStageQuery to
 * indices 0, 1 and 2.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetMeetingMemberByIdIfOutOfStageQueryExecuteBinder(
    private val query: MeetingsMemberEntityQueries.GetMeetingMemberByIdIfOutOfStageQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        statement.bindString(1, query.userId)
        // speakerCount is bound with bindLong, unlike the two string parameters before it.
        statement.bindLong(2, query.speakerCount)
    }
}
