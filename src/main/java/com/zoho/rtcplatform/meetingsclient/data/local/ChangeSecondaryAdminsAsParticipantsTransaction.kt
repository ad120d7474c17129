/*
 * Wraps a batch change from secondary admin to participant for listed users in one conference as a
 * SQLDelight transaction body.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class ChangeSecondaryAdminsAsParticipantsTransaction(
    private val dataSource: MeetingsLocalDataSource,
    private val conferenceId: String,
    private val userIds: List<String>
) : (TransactionWithoutReturn) -> Unit {

    override operator fun invoke(transaction: TransactionWithoutReturn) {
        // All user ids go to one query call, and the transaction argument is ignored.
        dataSource.dbQuery.changeSecondaryAdminsAsParticipants(conferenceId, userIds)
    }
}
