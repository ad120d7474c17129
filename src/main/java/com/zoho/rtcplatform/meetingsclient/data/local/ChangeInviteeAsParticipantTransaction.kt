/*
 * Wraps a single-user invitee-to-participant change for one conference as a SQLDelight transaction
 * body.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class ChangeInviteeAsParticipantTransaction(
    private val dataSource: MeetingsLocalDataSource,
    private val conferenceId: String,
    private val userId: String
) : (TransactionWithoutReturn) -> Unit {

    override operator fun invoke(transaction: TransactionWithoutReturn) {
        // Both ids are passed straight through, and the transaction argument is ignored.
        dataSource.dbQuery.changeInviteeAsParticipant(conferenceId, userId)
    }
}
