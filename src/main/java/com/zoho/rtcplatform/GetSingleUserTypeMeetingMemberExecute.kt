/*
 * Binds the conference id, then the user id, for the single-member lookup, so their order must
 * match the statement's placeholders.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of `GetSingleUserTypeMeetingMemberQuery` to the statement.
 */
internal class GetSingleUserTypeMeetingMemberExecute(
    private val query: MeetingsMemberEntityQueries.GetSingleUserTypeMeetingMemberQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        statement.bindString(1, query.userId)
    }
}
