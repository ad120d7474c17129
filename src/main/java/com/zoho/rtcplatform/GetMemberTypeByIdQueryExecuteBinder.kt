/*
 * Binds the conference id at index 0 and the user id at index 1 for a GetMemberTypeByIdQuery.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetMemberTypeByIdQueryExecuteBinder(
    private val query: MeetingsMemberEntityQueries.GetMemberTypeByIdQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        statement.bindString(1, query.userId)
    }
}
