/*
 * Wraps a single-user invitee-to-secondary-admin change for one conference as a SQLDelight
 * transaction body.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class ChangeInviteeAsSecondaryAdminTransaction(
    private val dataSource: MeetingsLocalDataSource,
    private val conferenceId: String,
    private val userId: String
) : (TransactionWithoutReturn) -> Unit {

    override operator fun invoke(transaction: TransactionWithoutReturn) {
        // Conference and user ids go to the query unchanged; the transaction argument is unused.
        dataSource.dbQuery.changeInviteeAsSecondaryAdmin(conferenceId, userId)
    }
}
