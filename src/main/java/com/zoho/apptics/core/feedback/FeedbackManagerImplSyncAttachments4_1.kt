/*
 * Deletes a single attachment row through the attachment DAO as a suspend call.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun deleteAttachmentAfterSync41(db: AppticsDB, attachment: AttachmentEntity) {
    db.attachmentDao.delete(attachment)
}
