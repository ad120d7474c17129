/*
 * Writes an attachment's current state, including its failure counter, back through the attachment
 * DAO.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun updateAttachmentFailureCount42(db: AppticsDB, attachment: AttachmentEntity) {

    // The counter is only read here, so the caller must raise it before calling.
    DebugLogger.debug("Threshold counter increase in Attachment. Count: ${attachment.syncFailedCounter}")
    db.attachmentDao.update(attachment)
}
