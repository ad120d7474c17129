/*
 * Inserts or replaces one waiting-request row for a user in a conference, storing the given
 * request type and the source's current time, as the body of a SQLDelight transaction.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn
import com.zoho.rtcplatform.meetingsclient.domain.entities.RequestType

internal class InsertOrReplaceWaitingRequestMemberTransaction(
    val source: MeetingsLocalDataSource,

    val conferenceId: String,

    val userId: String,

    val requestType: RequestType,
) : Function1<TransactionWithoutReturn, Unit> {

    /**
     * The transaction argument is unused; the write joins the caller's transaction.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        source.waitingRequestDbQuery.insertOrReplaceWaitingRequestMember(
            null,
            conferenceId,
            userId,
            requestType,
            source.getTimeMillis(),
        )
    }
}
