/*
 * Wraps a batch invitee-to-participant change for a list of users in one conference as a
 * SQLDelight transaction body.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class ChangeInviteesAsParticipantsTransaction(
    private val dataSource: MeetingsLocalDataSource,
    private val conferenceId: String,
    private val userIds: List<String>
) : (TransactionWithoutReturn) -> Unit {

    override operator fun invoke(transaction: TransactionWithoutReturn) {
        // The whole list goes to one query call rather than one call per user.
        dataSource.dbQuery.changeInviteesAsParticipants(conferenceId, userIds)
    }
}
