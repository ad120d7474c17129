package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the conference id and user id for `changeInviteeAsParticipant`.
 */
internal class ChangeInviteeAsParticipantBinder(
    private val confId: String,
    private val userId: String,
) : (SqlPreparedStatement) -> Unit {
    /**
     * Binds the conference id at index 0 and the user id at index 1, matching the update's
     * placeholder order.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, confId)
        statement.bindString(1, userId)
    }
}
