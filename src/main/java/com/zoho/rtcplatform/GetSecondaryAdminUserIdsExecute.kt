/*
 * Binds the secondary admin id query, whose one parameter is the conference id, copied into slot 0
 * from the query object.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of `GetSecondaryAdminUserIdsQuery` to the statement.
 */
internal class GetSecondaryAdminUserIdsExecute(
    private val query: MeetingsMemberEntityQueries.GetSecondaryAdminUserIdsQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
    }
}
