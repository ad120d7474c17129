/*
 * Wraps rejection of the waiting requests of listed users in one conference as a SQLDelight
 * transaction body.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class ChangeWaitingRequestsAsRejectedTransaction(
    private val dataSource: MeetingsLocalDataSource,
    private val conferenceId: String,
    private val userIds: List<String>
) : (TransactionWithoutReturn) -> Unit {

    override operator fun invoke(transaction: TransactionWithoutReturn) {
        // One query call covers the whole list; the transaction argument is ignored.
        dataSource.waitingRequestDbQuery.changeRequestsAsRejected(conferenceId, userIds)
    }
}
