/*
 * Applies one ringing flag to a list of user ids in a conference through a single
 * updateRingingAllStatus query, run when invoked as a transaction body.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class UpdateRingingAllStatusTransaction(
    private val source: MeetingsLocalDataSource,
    private val isRinging: Boolean,
    private val conferenceId: String,
    private val userIds: List<String>,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(p1: TransactionWithoutReturn) {
        source.dbQuery.updateRingingAllStatus(isRinging, conferenceId, userIds)
    }
}
