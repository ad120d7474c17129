/*
 * Binds the conference id from a GetEnableAudioRestrictedMembersIdsQuery to parameter index 0 of
 * the prepared statement passed in.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetEnableAudioRestrictedMembersIdsQueryExecuteBinder(
    private val query: MeetingsMemberEntityQueries.GetEnableAudioRestrictedMembersIdsQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
    }
}
