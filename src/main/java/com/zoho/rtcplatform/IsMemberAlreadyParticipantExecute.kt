/*
 * Binds the participant check for one member, placing the conference id before the user id so they
 * line up with the statement's placeholders.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of `IsMemberAlreadyParticipantQuery` to the statement.
 */
internal class IsMemberAlreadyParticipantExecute(
    private val query: MeetingsMemberEntityQueries.IsMemberAlreadyParticipantQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        statement.bindString(1, query.userId)
    }
}
