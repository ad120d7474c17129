package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

/*
* This action deletes a list of SpotLight members of the given conference id.
* */
internal class DeleteSpotLightMembersAction(
    private val userIds: List<String>, private val localDataSource: MeetingsLocalDataSource, private val conferenceId: String
): Function1<TransactionWithoutReturn, Unit>{
    /**
     * One delete per id in the caller's transaction, so a failure partway rolls back the earlier
     * deletes too; an empty list does nothing.
     */
    override fun invoke(transactionWithoutReturn: TransactionWithoutReturn) {
        for (userId in userIds) {
            localDataSource.spotlightDbQuery.deleteSpotLightMember(conferenceId, userId)
        }
    }

}
