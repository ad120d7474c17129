/*
 * Runs the stop-ringing-all query for one conference as the body of a SQLDelight transaction,
 * ignoring the transaction argument.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class UpdateStopRingingAllStatusTransaction(
    private val source: MeetingsLocalDataSource,
    private val conferenceId: String
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        source.dbQuery.updateStopRingingAllStatus(conferenceId)
    }
}
