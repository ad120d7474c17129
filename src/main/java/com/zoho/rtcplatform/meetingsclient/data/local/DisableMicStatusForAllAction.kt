package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

/*
* This action disables the mic enabled status for all users of the conference
* except the excluded users.
* */
internal class DisableMicStatusForAllAction (
    private val localDataSource: MeetingsLocalDataSource,
    private val conferenceId: String, private val excludedUserIds: List<String>
): Function1<TransactionWithoutReturn, Unit>{
    /**
     * The excluded ids go straight to a single query, so all matching rows change together in the
     * caller's transaction.
     */
    override fun invoke(transactionWithoutReturn: TransactionWithoutReturn) {
        localDataSource.dbQuery.disableMicStatusForAll(conferenceId, excludedUserIds)
    }
}
