/*
 * Stores a batch of attachment entities; the log line appears only for a non-empty list, though
 * insertAll runs either way.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.insertAttachmentEntities(attachmentEntities: List<AttachmentEntity>) {
    if (attachmentEntities.isNotEmpty()) {
        DebugLogger.debug("Attachment entities have been inserted in the database.")
    }
    attachmentDao.insertAll(attachmentEntities)
}
