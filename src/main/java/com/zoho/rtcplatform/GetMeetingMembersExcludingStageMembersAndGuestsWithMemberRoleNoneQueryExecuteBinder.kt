/*
 * Binds five parameters for a
 * GetMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNoneQuery: conference id three
 * times, speaker count and search text.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNoneQueryExecuteBinder(
    private val query: MeetingsMemberEntityQueries.GetMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNoneQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
        statement.bindString(1, query.confId)
        // speakerCount goes between the second and third copies of confId, so these five calls
        // must keep this index order.
        statement.bindLong(2, query.speakerCount)
        statement.bindString(3, query.confId)
        statement.bindString(4, query.searchQuery)
    }
}
