/*
 * Fills the grid page query's two parameters from the query object each time the statement is
 * bound.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of `GetPageWiseGridMembersQuery` to the statement.
 */
internal class GetPageWiseGridMembersExecute(
    private val query: MeetingsMemberEntityQueries.GetPageWiseGridMembersQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        // The page number binds as a long at slot 1, after the conference id at slot 0.
        statement.bindLong(1, query.gridPageNumber)
    }
}
