/*
 * Issues one speak-request delete per user id, all for the same conference.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

/*
* This action deletes speak requests of multiple users.
* */
internal class DeleteSpeakRequestsAction (
    private val userIds: List<String>,
    private val localDataSource: MeetingsLocalDataSource,
    private val conferenceId: String
): Function1<TransactionWithoutReturn, Unit>{
    override fun invoke(transactionWithoutReturn: TransactionWithoutReturn) {
        // Ids are deleted in list order. An empty list does nothing, and a repeated id just
        // repeats the delete.
        for (userId in userIds) {
            localDataSource.speakRequestDbQuery.deleteSpeakRequest(conferenceId, userId)
        }
    }

}
