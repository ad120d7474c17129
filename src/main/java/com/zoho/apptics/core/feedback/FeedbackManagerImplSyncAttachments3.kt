/*
 * Deletes a feedback entity through the feedback DAO once its attachment sync has finished.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal  suspend fun removeFeedbackAfterSync3(db: AppticsDB, feedbackEntity: FeedbackEntity) {

    // The log runs before the delete, so it appears even if the delete throws.
    DebugLogger.debug("Removed FeedbackEntity. All attachments have been synced or are empty.")
    db.feedbackDao.delete(feedbackEntity)
}
