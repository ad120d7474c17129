/*
 * Removes the attachment rows and then the feedback rows tied to one feedback row id, then logs
 * the clearing.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.clearFeedbackTables(feedbackRowId: Int) {
    attachmentDao.clearTable(feedbackRowId)
    feedbackDao.clearTable(feedbackRowId)
    DebugLogger.debug("Feedback and Attachment tables have been cleared from the foreground service.")
}
