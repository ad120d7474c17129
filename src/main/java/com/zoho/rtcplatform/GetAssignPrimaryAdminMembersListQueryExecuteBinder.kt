/*
 * Binds a GetAssignPrimaryAdminMembersListQuery's conference id to parameter index 0 of the
 * prepared statement it is invoked with.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetAssignPrimaryAdminMembersListQueryExecuteBinder(
    private val query: MeetingsMemberEntityQueries.GetAssignPrimaryAdminMembersListQuery,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.confId)
    }
}
