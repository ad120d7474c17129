/*
 * Wraps a clear of the waiting-request members as a SQLDelight transaction body, with no
 * conference filter.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class ClearAllWaitingRequestsTransaction(
    private val dataSource: MeetingsLocalDataSource
) : (TransactionWithoutReturn) -> Unit {

    override operator fun invoke(transaction: TransactionWithoutReturn) {
        // Unlike the approve and reject bodies, this passes no conference id to the query.
        dataSource.waitingRequestDbQuery.clearWaitingRequestMembers()
    }
}
