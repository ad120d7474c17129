/*
 * Runs the resetSpeaking query for one user in one conference when invoked, in a shape that fits a
 * SQLDelight transaction body.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class ResetSpeakingTransaction(
    private val source: MeetingsLocalDataSource,
    private val conferenceId: String,
    private val userId: String,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(p1: TransactionWithoutReturn) {
        source.dbQuery.resetSpeaking(conferenceId, userId)
    }
}
