/*
 * Calls deleteAttachmentsWithFailureThreshold with the feedback's rowId; no other field of the
 * entity is read or changed.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun syncAttachments(appticsDB: AppticsDB, feedbackEntity: FeedbackEntity) {
    appticsDB.apply {
        attachmentDao.deleteAttachmentsWithFailureThreshold(feedbackEntity.rowId)
    }
}
