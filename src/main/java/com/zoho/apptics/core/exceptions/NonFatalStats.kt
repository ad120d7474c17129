/*
 * Room row for one non-fatal, scoped by device, user and session, carrying the retry counters and
 * attempt times that NonFatalDao reads and updates.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NonFatalStats(val deviceRowId: Int, val userRowId: Int, val sessionId: Long) {
    @PrimaryKey(autoGenerate = true)
    var rowId = 0
    var nonFatalJson = ""
    var syncFailedCounter = 0
    var retryCount = 0
    var lastAttemptTimestamp = 0L
    var firstAttemptTimestamp = 0L
    var sessionStartTime = 0L
}
