package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

/*
* This action deletes a SpotLight member of the given conference id.
* */
internal class DeleteSpotLightMemberAction(
    private val localDataSource: MeetingsLocalDataSource, private val conferenceId: String, private val userId: String
): Function1<TransactionWithoutReturn, Unit>{
    /**
     * Removes only this user's spotlight row for the conference, within the caller's transaction,
     * leaving other spotlight members in place.
     */
    override fun invoke(transactionWithoutReturn: TransactionWithoutReturn) {
        localDataSource.spotlightDbQuery.deleteSpotLightMember(conferenceId, userId)
    }
}
