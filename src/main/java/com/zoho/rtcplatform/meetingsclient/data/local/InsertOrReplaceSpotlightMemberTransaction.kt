/*
 * Inserts or replaces one spotlight row for a user in a conference, stamped with the source's
 * current time, as the body of a SQLDelight transaction.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class InsertOrReplaceSpotlightMemberTransaction(
    val source: MeetingsLocalDataSource,

    val conferenceId: String,

    val userId: String,
) : Function1<TransactionWithoutReturn, Unit> {

    /**
     * The transaction argument is unused; the write joins the caller's transaction.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        source.spotlightDbQuery.insertOrReplaceSpotlightMember(
            null,
            conferenceId,
            userId,
            source.getTimeMillis(),
        )
    }
}
