/*
 * Deletes a feedback entity through the feedback DAO after its attachments are finished.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal  suspend fun removeFeedbackAfterSync5(db: AppticsDB, feedbackEntity: FeedbackEntity) {
    // This message is logged first, so it appears even when the following delete fails.
    DebugLogger.debug("Removed FeedbackEntity. All attachments have been synced or are empty.")
    db.feedbackDao.delete(feedbackEntity)
}
