/*
 * Wraps a clear of the member ring logs as a SQLDelight transaction body, taking no conference id.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class ClearMeetingsMemberRingLogsTransaction(
    private val dataSource: MeetingsLocalDataSource
) : (TransactionWithoutReturn) -> Unit {
    override operator fun invoke(transaction: TransactionWithoutReturn) {
        // Runs on the ring-log query object with no arguments.
        dataSource.ringLogDbQuery.clearMeetingsMemberRingLogs()
    }
}
