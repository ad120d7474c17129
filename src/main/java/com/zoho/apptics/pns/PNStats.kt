/*
 * Room entity holding one notification status record per row.
 */
package com.zoho.apptics.pns

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class PNStats(@PrimaryKey(autoGenerate = true) var rowId: Int=0, val deviceRowId:Int, val isAnon : Boolean, val status: Int, val timeStamp: Long, val notificationId: Long) {
    /**
     * Counts failed syncs; PNStatsDao increments it.
     */
    var syncFailedCounter = 0
}
