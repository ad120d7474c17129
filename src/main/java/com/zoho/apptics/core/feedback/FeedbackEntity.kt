/*
 * Room row for one feedback scoped by device and user, holding its JSON, a failure count and a
 * feedbackId that starts at -1.
 */
package com.zoho.apptics.core.feedback

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class FeedbackEntity(val deviceRowId: Int,val userRowId:Int) {
    @PrimaryKey(autoGenerate = true)
    var rowId = 0
    var syncFailedCounter = 0
    var feedInfoJson = ""
    var feedbackId = -1L
    var guestMam = ""
}
