package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of `GetSortedUserIdsForGridQuery` to the statement.
 */
internal class GetSortedUserIdsForGridExecute(
    private val query: MeetingsMemberEntityQueries.GetSortedUserIdsForGridQuery,
) : (SqlPreparedStatement) -> Unit {
    /**
     * The conference id fills the sole placeholder; the sorting needs no bound value.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
    }
}
