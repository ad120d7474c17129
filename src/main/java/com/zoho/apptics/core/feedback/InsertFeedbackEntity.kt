/*
 * Logs the feedback's feedInfo JSON and stores the entity, returning the Long that
 * feedbackDao.insert gives back.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.insertFeedbackEntity(feedbackEntity: FeedbackEntity): Long {
    DebugLogger.debug("FeedbackEntity: ${feedbackEntity.feedInfoJson}")
    DebugLogger.debug("Feedback entity has been inserted in the database.")
    return feedbackDao.insert(feedbackEntity)
}
