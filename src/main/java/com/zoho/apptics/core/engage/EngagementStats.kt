/*
 * Room entity for one stored engagement record, kept as JSON text and tied to device and user
 * rows, with retry and attempt-time bookkeeping.
 */
package com.zoho.apptics.core.engage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class EngagementStats(
    val deviceRowId: Int,
    val userRowId: Int
) {
    /**
     * Room treats the default 0 as unset and assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0
    var sessionStartTime: Long = 0L
    var syncFailedCounter: Int = 0
    var statsJson: String = ""
    var retryCount : Int = 0
    var firstAttemptTimestamp: Long = 0L
    var lastAttemptTimestamp: Long = 0L
}
