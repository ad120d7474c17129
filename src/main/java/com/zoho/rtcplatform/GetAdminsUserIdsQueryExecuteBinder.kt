/*
 * Binds the conference id of a GetAdminsUserIdsQuery to parameter index 0 whenever the binder is
 * invoked on a prepared statement.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetAdminsUserIdsQueryExecuteBinder(
    private val query: MeetingsMemberEntityQueries.GetAdminsUserIdsQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
    }
}
