/*
 * Runs one updateRingingStatus query with a ringing flag for a single user in a conference, in
 * flag, conference, user order, when invoked.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class UpdateRingingStatusTransaction(
    private val source: MeetingsLocalDataSource,
    private val isRinging: Boolean,
    private val conferenceId: String,
    private val userId: String,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(p1: TransactionWithoutReturn) {
        source.dbQuery.updateRingingStatus(isRinging, conferenceId, userId)
    }
}
