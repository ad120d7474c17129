/*
 * Deletes a feedback entity through the feedback DAO and then logs the removal.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun removeFeedbackViaService2(db: AppticsDB, feedbackEntity: FeedbackEntity) {

    db.feedbackDao.delete(feedbackEntity)
    // The log runs only after the delete returns, so a throwing delete skips it.
    DebugLogger.debug("Removed FeedbackEntity. All attachments have been synced or are empty.")
}
