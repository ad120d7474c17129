/*
 * Room row for one attached file of a feedback, with a sync-failure count and file-kind flags.
 */
package com.zoho.apptics.core.feedback

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class AttachmentEntity(val feedbackRowId: Int) {
    @PrimaryKey(autoGenerate = true)
    var rowId = 0
    var fileUri = ""
    var syncFailedCounter = 0
    var isDiagnosticsFile = false
    var isLogFile=false
    var isImageFile=false
}
