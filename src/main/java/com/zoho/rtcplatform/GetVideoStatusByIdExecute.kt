/*
 * Binds the conference id and user id that the video status lookup needs, in that order, at slots
 * 0 and 1.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of `GetVideoStatusByIdQuery` to the statement.
 */
internal class GetVideoStatusByIdExecute(
    private val query: MeetingsMemberEntityQueries.GetVideoStatusByIdQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        statement.bindString(1, query.userId)
    }
}
