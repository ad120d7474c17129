/*
 * Inserts or replaces one speak-request row for a user in a conference, stamped with the source's
 * current time, as the body of a SQLDelight transaction.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class InsertOrReplaceSpeakRequestMemberTransaction(
    val source: MeetingsLocalDataSource,

    val conferenceId: String,

    val userId: String,
) : Function1<TransactionWithoutReturn, Unit> {

    /**
     * The transaction argument is unused; the write joins whichever transaction invokes this.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        source.speakRequestDbQuery.insertOrReplaceSpeakRequestMember(
            null,
            conferenceId,
            userId,
            source.getTimeMillis()
        )
    }
}
