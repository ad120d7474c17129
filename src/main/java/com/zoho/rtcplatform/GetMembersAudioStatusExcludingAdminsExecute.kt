/*
 * Binds the audio status query that leaves out admins, reading its conference id from the query
 * object when the statement runs.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of `GetMembersAudioStatusExcludingAdminsQuery` to the statement.
 */
internal class GetMembersAudioStatusExcludingAdminsExecute(
    private val query: MeetingsMemberEntityQueries.GetMembersAudioStatusExcludingAdminsQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
    }
}
