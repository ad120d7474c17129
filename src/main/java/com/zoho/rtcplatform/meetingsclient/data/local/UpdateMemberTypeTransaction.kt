/*
 * Runs one updateMemberType query that applies a MemberType to a single user in a conference,
 * invoked as the body of a SQLDelight transaction.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType

internal class UpdateMemberTypeTransaction(
    private val source: MeetingsLocalDataSource,
    private val memberType: MemberType,
    private val conferenceId: String,
    private val userId: String,
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(p1: TransactionWithoutReturn) {
        source.dbQuery.updateMemberType(memberType, conferenceId, userId)
    }
}
