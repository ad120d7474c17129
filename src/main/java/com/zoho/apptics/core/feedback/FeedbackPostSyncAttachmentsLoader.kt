package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

/**
 * Loads the attachments stored in the db for the given feedback once it has been synced.
 */
internal class FeedbackPostSyncAttachmentsLoader(private val feedbackEntity: FeedbackEntity) {

    /**
     * Same query as the pre-sync loader; attachment rows are read by the feedback's rowId after
     * the feedback has synced.
     */
    suspend operator fun invoke(db : AppticsDB) : List<AttachmentEntity> {
        return db.attachmentDao.getAttachments(feedbackEntity.rowId)
    }

}
