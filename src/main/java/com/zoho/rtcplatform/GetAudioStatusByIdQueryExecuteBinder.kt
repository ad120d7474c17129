/*
 * Binds a GetAudioStatusByIdQuery's conference id at index 0 and its user id at index 1 of the
 * prepared statement.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetAudioStatusByIdQueryExecuteBinder(
    private val query: MeetingsMemberEntityQueries.GetAudioStatusByIdQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        statement.bindString(1, query.userId)
    }
}
