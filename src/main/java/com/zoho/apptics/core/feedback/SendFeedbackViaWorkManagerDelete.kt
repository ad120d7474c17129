/*
 * Deletes the feedback row, then passes that entity's rowId to
 * deleteAttachmentsWithFailureThreshold so the attachment call targets the same feedback.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

suspend fun sendFeedbackViaWorkManagerDelete(appticsDB: AppticsDB, feedbackEntity: FeedbackEntity) {
    feedbackEntity.apply {
        appticsDB.feedbackDao.delete(this)
        appticsDB.attachmentDao.deleteAttachmentsWithFailureThreshold(rowId)
    }
}
