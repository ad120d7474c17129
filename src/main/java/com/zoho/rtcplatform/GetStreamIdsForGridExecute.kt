package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of `GetStreamIdsForGridQuery` to the statement; the user ids
 * follow the conference id.
 */
internal class GetStreamIdsForGridExecute(
    private val query: MeetingsMemberEntityQueries.GetStreamIdsForGridQuery,
) : (SqlPreparedStatement) -> Unit {
    /**
     * The statement needs one placeholder per user id after the conference id; with three ids,
     * indices 1, 2 and 3 are bound.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        val confId = query.confId
        statement.bindString(0, confId)
        // Offsetting by one keeps index 0 for the conference id; an empty list binds nothing more.
        query.userIds.forEachIndexed { index, userId ->
            statement.bindString((index + 1), userId)
        }
    }
}
