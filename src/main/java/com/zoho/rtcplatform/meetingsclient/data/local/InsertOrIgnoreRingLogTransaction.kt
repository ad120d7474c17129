/*
 * Stores a member's ringing state for a conference as a ring-log row. It is packaged as a function
 * object that a SQLDelight transaction invokes.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class InsertOrIgnoreRingLogTransaction(
    private val source: MeetingsLocalDataSource,
    private val conferenceId: String,
    private val userId: String,
    private val isRinging: Boolean,
    private val messageTime: Long,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // The transaction argument is never read; this insert just runs inside whichever
        // transaction invokes the object.
        source.ringLogDbQuery.insertOrIgnoreMeetingMemberRingLog(
            pkId = null,
            confId = conferenceId,
            userId = userId,
            ringing = isRinging,
            messageTime = messageTime,
        )
    }
}
