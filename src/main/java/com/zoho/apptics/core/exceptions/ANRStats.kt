/*
 * Room entity that holds one recorded ANR, linked to device and user rows by their ids.
 */
package com.zoho.apptics.core.exceptions

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ANRStats(
    val deviceRowId: Int,
    val userRowId: Int,
    val timeStamp: Long
) {
    /**
     * Room assigns rowId on insert, and a value of 0 counts as not yet set.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0
    var anrJson: String = ""
    var syncFailedCounter: Int = 0
    var firstAttemptTimestamp: Long = 0
    var lastAttemptTimestamp: Long = 0
    var retryCount: Int = 0
    var sessionStartTime: Long = 0
}
