/*
 * Wraps a clear of the spotlight members as a SQLDelight transaction body, taking no conference
 * id.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class ClearSpotLightMembersTransaction(
    private val dataSource: MeetingsLocalDataSource
) : (TransactionWithoutReturn) -> Unit {

    override operator fun invoke(transaction: TransactionWithoutReturn) {
        // Runs on the spotlight query object with no arguments.
        dataSource.spotlightDbQuery.clearSpotLightMembers()
    }
}
