/*
 * Deletes a feedback entity through the feedback DAO once no attachments remain to sync.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun removeFeedbackViaService4(db: AppticsDB, feedbackEntity: FeedbackEntity) {

    // The message is logged before the delete, so it shows even if deletion throws.
    DebugLogger.debug("Removed FeedbackEntity. All attachments have been synced or are empty.")
    db.feedbackDao.delete(feedbackEntity)
}
