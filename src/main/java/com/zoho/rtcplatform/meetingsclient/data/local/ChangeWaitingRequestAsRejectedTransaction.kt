/*
 * Wraps rejection of one user's waiting request in one conference as a SQLDelight transaction
 * body.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class ChangeWaitingRequestAsRejectedTransaction(
    private val dataSource: MeetingsLocalDataSource,
    private val conferenceId: String,
    private val userId: String
) : (TransactionWithoutReturn) -> Unit {

    override operator fun invoke(transaction: TransactionWithoutReturn) {
        // Uses the waiting-request query object; the transaction argument is never read.
        dataSource.waitingRequestDbQuery.changeRequestAsRejected(conferenceId, userId)
    }
}
