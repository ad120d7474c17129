/*
 * Binds a GetGridMembersQuery's conference id to index 0 when invoked with a prepared statement.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetGridMembersQueryExecuteBinder(
    private val query: MeetingsMemberEntityQueries.GetGridMembersQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
    }
}
