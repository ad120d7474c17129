/*
 * Binds the view type availability check with the conference id and user id from the query object,
 * at slots 0 and 1.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of `IsMemberUserViewTypeAvailableQuery` to the statement.
 */
internal class IsMemberUserViewTypeAvailableExecute(
    private val query: MeetingsMemberEntityQueries.IsMemberUserViewTypeAvailableQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        statement.bindString(1, query.userId)
    }
}
