/*
 * Passes a screen-share stream id for one user in a conference to a single
 * updateScreenShareStreamId query, run when invoked as a transaction body.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class UpdateScreenShareStreamIdTransaction(
    private val source: MeetingsLocalDataSource,
    private val streamId: String,
    private val conferenceId: String,
    private val userId: String,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(p1: TransactionWithoutReturn) {
        source.dbQuery.updateScreenShareStreamId(streamId, conferenceId, userId)
    }
}
