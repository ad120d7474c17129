/*
 * Binds the stage member query's four slots from its query object.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of `GetStageMembersQuery` to the statement.
 */
internal class GetStageMembersExecute(
    private val query: MeetingsMemberEntityQueries.GetStageMembersQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // Slots 0 to 2 all receive the same conference id, one for each placeholder, and the
        // speaker count follows as a long in slot 3.
        statement.bindString(0, query.confId)
        statement.bindString(1, query.confId)
        statement.bindString(2, query.confId)
        statement.bindLong(3, query.speakerCount)
    }
}
