/*
 * Rewrites grid page details for a conference in two steps: first a bulk reset over all mapped
 * users, then one update per stream.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class UpdateGridPageDetailsTransaction(
    private val source: MeetingsLocalDataSource,
    private val conferenceId: String,
    private val gridStreamIdUserIdMap: Map<String, String>,
    private val gridPageNumber: Int,
    private val reUsedUserIds: List<String>,
) :
    (TransactionWithoutReturn) -> Unit {
    override fun invoke(p1: TransactionWithoutReturn) {
        // The reset covers every user in the map, including the reused ones.
        source.dbQuery.resetGridPageDetails(conferenceId, gridStreamIdUserIdMap.values)
        // For example, the map {s1→u1, s2→u2} with u2 reused writes only (s1, u1). The Int page
        // number is widened to Long by adding 0L.
        gridStreamIdUserIdMap.filter { !reUsedUserIds.contains(it.value) }.forEach { (streamId, userId) ->
            source.dbQuery.updateGridPageDetails(gridPageNumber + 0L, streamId, conferenceId, userId)
        }
    }
}
