/*
 * Runs one updateMicStatus query with an audio flag for a single user in a conference when invoked
 * as a transaction body.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class UpdateMicStatusTransaction(
    private val source: MeetingsLocalDataSource,
    private val audioEnabled: Boolean,
    private val conferenceId: String,
    private val userId: String,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(p1: TransactionWithoutReturn) {
        source.dbQuery.updateMicStatus(audioEnabled, conferenceId, userId)
    }
}
