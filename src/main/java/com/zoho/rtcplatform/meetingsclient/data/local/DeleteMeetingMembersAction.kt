/*
 * Removes several users' member rows from one conference inside whatever transaction runs this
 * function.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

internal class DeleteMeetingMembersAction (
    private val userIds: List<String>,
    private val localDataSource: MeetingsLocalDataSource,
    private val conferenceId: String
): Function1<TransactionWithoutReturn, Unit>{
    override fun invoke(p1: TransactionWithoutReturn) {
        for (userId in userIds) {
            // View type is fixed to USER here, so rows with other view types stay. An empty list
            // deletes nothing.
            localDataSource.dbQuery.deleteMeetingMember(conferenceId, userId, ViewType.USER)
        }
    }
}
