/*
 * Removes one attachment entity through the attachment DAO's delete call.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun deleteAttachmentViaService31(db: AppticsDB, attachment: AttachmentEntity) {
     db.attachmentDao.delete(attachment)
}
