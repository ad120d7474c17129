/*
 * Loads every attachment row linked to a feedback entry, matched by that entry's rowId.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal  suspend fun getAttachmentsForFeedback1(db: AppticsDB, feedbackEntity: FeedbackEntity): List<AttachmentEntity> {
    return db.attachmentDao.getAttachments(feedbackEntity.rowId)
}
