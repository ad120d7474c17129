package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

/*
* This action deletes all the SpotLight members of the given conference id.
* */
internal class DeleteAllSpotLightMembersAction(
    private val localDataSource: MeetingsLocalDataSource, private val conferenceId: String
): Function1<TransactionWithoutReturn, Unit>{
    /**
     * The transaction argument is unused; this only issues the query, so the caller's transaction
     * decides commit or rollback for every spotlight row.
     */
    override fun invoke(p1: TransactionWithoutReturn) {
        localDataSource.spotlightDbQuery.deleteAllSpotLightMembers(conferenceId)
    }
}
