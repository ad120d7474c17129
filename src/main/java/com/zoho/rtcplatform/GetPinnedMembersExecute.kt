package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of `GetPinnedMembersQuery` to the statement.
 */
internal class GetPinnedMembersExecute(
    private val query: MeetingsMemberEntityQueries.GetPinnedMembersQuery,
) : (SqlPreparedStatement) -> Unit {
    /**
     * One placeholder only; the conference id fills index 0, zero-based here.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
    }
}
