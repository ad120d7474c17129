/*
 * Runs one updateMemberRole query that applies a MemberRole to a single user in a conference,
 * invoked as the body of a SQLDelight transaction.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole

internal class UpdateMemberRoleTransaction(
    private val source: MeetingsLocalDataSource,
    private val role: MemberRole,
    private val conferenceId: String,
    private val userId: String,
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(p1: TransactionWithoutReturn) {
        source.dbQuery.updateMemberRole(role, conferenceId, userId)
    }
}
