/*
 * Binds the conference id and user id for the member role lookup, read from the query object when
 * the statement runs.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of `GetSingleUserTypeMeetingMemberRoleQuery` to the statement.
 */
internal class GetSingleUserTypeMeetingMemberRoleExecute(
    private val query: MeetingsMemberEntityQueries.GetSingleUserTypeMeetingMemberRoleQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // The conference id takes slot 0 and the user id slot 1, matching the placeholder order.
        statement.bindString(0, query.confId)
        statement.bindString(1, query.userId)
    }
}
