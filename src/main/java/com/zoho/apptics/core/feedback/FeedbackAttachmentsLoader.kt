package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

/**
 * Loads the attachments stored in the db for the given feedback.
 */
internal class FeedbackAttachmentsLoader(private val feedbackEntity: FeedbackEntity) {

    /**
     * Attachments are looked up by the feedback's rowId, so the feedback must already be inserted
     * in the db for this to return anything.
     */
    suspend operator fun invoke(db : AppticsDB) : List<AttachmentEntity> {
        return db.attachmentDao.getAttachments(feedbackEntity.rowId)
    }

}
