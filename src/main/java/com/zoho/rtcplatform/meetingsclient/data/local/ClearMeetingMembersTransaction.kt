/*
 * Wraps a clear of the meeting members as a SQLDelight transaction body, taking no conference id.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class ClearMeetingMembersTransaction(
    private val dataSource: MeetingsLocalDataSource
) : (TransactionWithoutReturn) -> Unit {

    override operator fun invoke(transaction: TransactionWithoutReturn) {
        // Runs on the member query object with no arguments.
        dataSource.dbQuery.clearMeetingMembers()
    }
}
