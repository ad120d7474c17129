/*
 * Wraps a batch role change to secondary admin for a list of users in one conference as a
 * SQLDelight transaction body.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class ChangeMemberRolesAsSecondaryAdminsTransaction(
    private val dataSource: MeetingsLocalDataSource,
    private val conferenceId: String,
    private val userIds: List<String>
) : (TransactionWithoutReturn) -> Unit {

    override operator fun invoke(transaction: TransactionWithoutReturn) {
        // The list is handed over as a whole, in a single query call.
        dataSource.dbQuery.changeMemberRolesAsSecondaryAdmins(conferenceId, userIds)
    }
}
