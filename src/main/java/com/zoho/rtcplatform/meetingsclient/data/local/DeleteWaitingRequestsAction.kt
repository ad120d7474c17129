/*
 * Deletes waiting requests one user at a time for a single conference, as a function a transaction
 * block can invoke.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

/*
* This action deletes the waiting requests of multiple users.
* */
internal class DeleteWaitingRequestsAction (
    private val userIds: List<String>,
    private val localDataSource: MeetingsLocalDataSource,
    private val conferenceId: String
): Function1<TransactionWithoutReturn, Unit>{
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Every call uses the same conference id. An empty userIds list leaves the table
        // untouched.
        for(userId in userIds){
            localDataSource.waitingRequestDbQuery.deleteWaitingRequests(conferenceId,userId)
        }
    }
}
