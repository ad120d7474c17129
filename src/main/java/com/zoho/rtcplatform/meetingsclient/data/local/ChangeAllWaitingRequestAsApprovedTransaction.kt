/*
 * Wraps one query that marks every waiting request of a conference as approved, shaped as a
 * SQLDelight transaction body.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class ChangeAllWaitingRequestAsApprovedTransaction(
    private val dataSource: MeetingsLocalDataSource,
    private val conferenceId: String
) : (TransactionWithoutReturn) -> Unit {

    override operator fun invoke(transaction: TransactionWithoutReturn) {
        // The transaction argument is unused, so the query runs in whichever transaction invokes
        // this.
        dataSource.waitingRequestDbQuery.changeAllWaitingRequestAsApproved(conferenceId)
    }
}
