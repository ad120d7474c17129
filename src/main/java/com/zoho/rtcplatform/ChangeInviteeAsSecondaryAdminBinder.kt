package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the conference id and user id for `changeInviteeAsSecondaryAdmin`.
 */
internal class ChangeInviteeAsSecondaryAdminBinder(
    private val confId: String,
    private val userId: String,
) : (SqlPreparedStatement) -> Unit {
    /**
     * Binds the conference id at index 0 and the user id at index 1; swapping them mismatches the
     * update.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, confId)
        statement.bindString(1, userId)
    }
}
