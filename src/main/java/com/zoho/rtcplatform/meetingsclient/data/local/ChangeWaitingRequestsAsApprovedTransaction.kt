/*
 * Wraps approval of the waiting requests of listed users in one conference as a SQLDelight
 * transaction body.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class ChangeWaitingRequestsAsApprovedTransaction(
    private val dataSource: MeetingsLocalDataSource,
    private val conferenceId: String,
    private val userIds: List<String>
) : (TransactionWithoutReturn) -> Unit {

    override operator fun invoke(transaction: TransactionWithoutReturn) {
        // The list is passed whole to one query call, not looped per user.
        dataSource.waitingRequestDbQuery.changeRequestsAsApproved(conferenceId, userIds)
    }
}
