package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of `GetScreenShareQuery` to the statement.
 */
internal class GetScreenShareExecute(
    private val query: MeetingsMemberEntityQueries.GetScreenShareQuery,
) : (SqlPreparedStatement) -> Unit {
    /**
     * The conference id fills the single placeholder at zero-based index 0.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
    }
}
