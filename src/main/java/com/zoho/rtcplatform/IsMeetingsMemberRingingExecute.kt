/*
 * Binds the ringing check for one member, with the conference id at slot 0 and the user id at slot
 * 1, read from the query object.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of `IsMeetingsMemberRingingQuery` to the statement.
 */
internal class IsMeetingsMemberRingingExecute(
    private val query: MeetingsMemberEntityQueries.IsMeetingsMemberRingingQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        statement.bindString(1, query.userId)
    }
}
