/*
 * Inserts or replaces a waiting-request row for each listed user in one conference, all with the
 * same request type, as the body of a SQLDelight transaction so the rows are written together.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn
import com.zoho.rtcplatform.meetingsclient.domain.entities.RequestType

internal class InsertOrReplaceWaitingRequestMembersTransaction(
    val userIds: List<String>,
    val source: MeetingsLocalDataSource,

    val conferenceId: String,

    val requestType: RequestType,
) : Function1<TransactionWithoutReturn, Unit> {

    override fun invoke(transaction: TransactionWithoutReturn) {
        // An empty list writes nothing; each row reads getTimeMillis() separately, so timestamps
        // may differ between users, while requestType is shared by all.
        for (userId in userIds) {

            source.waitingRequestDbQuery.insertOrReplaceWaitingRequestMember(
                null,
                conferenceId,
                userId,
                requestType,
                source.getTimeMillis()
            )
        }
    }
}
