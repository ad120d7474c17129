/*
 * Runs the speak-request delete for one conference and user when a transaction invokes it. The
 * transaction argument itself is unused.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

/*
* This action deletes speak request of a user.
* */
internal class DeleteSpeakRequestAction(
    private val localDataSource: MeetingsLocalDataSource,
    private val conferenceId: String,
    private val userId: String
): Function1<TransactionWithoutReturn, Unit>{
    override fun invoke(transactionWithoutReturn: TransactionWithoutReturn) {
        localDataSource.speakRequestDbQuery.deleteSpeakRequest(conferenceId, userId)
    }
}
