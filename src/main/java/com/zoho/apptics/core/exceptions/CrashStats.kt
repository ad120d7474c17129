/*
 * Room entity for one stored crash, holding its JSON with the counters and timestamps that
 * CrashDao uses to group, retry and prune it.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CrashStats(
    val deviceRowId: Int,
    val userRowId: Int,
) {
    var syncFailedCounter: Int = 0

    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0

    var firstAttemptTimestamp: Long = 0L

    var lastAttemptTimestamp: Long = 0L

    var retryCount: Int = 0

    var sessionStartTime: Long = 0

    var crashJson : String=""
}
