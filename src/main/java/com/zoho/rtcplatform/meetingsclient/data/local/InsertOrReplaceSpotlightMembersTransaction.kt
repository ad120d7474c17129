/*
 * Inserts or replaces a spotlight row for each listed user in one conference, as the body of a
 * SQLDelight transaction, so the rows are written together.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class InsertOrReplaceSpotlightMembersTransaction(
    val userIds: List<String>,
    val source: MeetingsLocalDataSource,

    val conferenceId: String,
) : Function1<TransactionWithoutReturn, Unit> {

    override fun invoke(transaction: TransactionWithoutReturn) {
        // An empty list writes nothing; each row reads getTimeMillis() separately, so timestamps
        // may differ between users.
        for (userId in userIds) {

            source.spotlightDbQuery.insertOrReplaceSpotlightMember(
                null,
                conferenceId,
                userId,
                source.getTimeMillis(),
            )
        }
    }
}
