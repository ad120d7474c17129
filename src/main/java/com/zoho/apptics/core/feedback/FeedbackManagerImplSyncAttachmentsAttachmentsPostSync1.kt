/*
 * Reads the attachments linked to a feedback entry again, using its rowId as the key.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal  suspend fun getAttachmentsPostSync1(db: AppticsDB, feedbackEntity: FeedbackEntity): List<AttachmentEntity> {
    return db.attachmentDao.getAttachments(feedbackEntity.rowId)
}
