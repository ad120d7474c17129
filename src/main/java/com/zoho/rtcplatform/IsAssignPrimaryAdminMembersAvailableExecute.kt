/*
 * Binds the primary admin availability check, whose one parameter is the conference id, taken from
 * the query object at bind time.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of `IsAssignPrimaryAdminMembersAvailableQuery` to the statement.
 */
internal class IsAssignPrimaryAdminMembersAvailableExecute(
    private val query: MeetingsMemberEntityQueries.IsAssignPrimaryAdminMembersAvailableQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
    }
}
