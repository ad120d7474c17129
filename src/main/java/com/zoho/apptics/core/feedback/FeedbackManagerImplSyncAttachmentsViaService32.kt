/*
 * Writes an attachment entity's current fields back through the attachment DAO's update.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun updateAttachmentViaService32(db: AppticsDB, attachment: AttachmentEntity) {
   db.attachmentDao.update(attachment)

}
