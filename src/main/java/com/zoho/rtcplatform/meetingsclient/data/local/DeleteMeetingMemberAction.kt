/*
 * Wraps the removal of one member row, keyed by conference, user and view type, as a function that
 * a transaction block can run.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

internal class DeleteMeetingMemberAction (
    private val localDataSource: MeetingsLocalDataSource,
    private val conferenceId: String,
    private val userId: String,
    private val viewType: ViewType
): Function1<TransactionWithoutReturn, Unit>{
    /**
     * The transaction argument is not read.
     */
    override fun invoke(p1: TransactionWithoutReturn) {
        localDataSource.dbQuery.deleteMeetingMember(conferenceId, userId, viewType)
    }
}
