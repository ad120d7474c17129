/*
 * Fetches one feedback row by its row id through the feedback DAO and passes on its nullable
 * result.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun sendFeedbackViaServiceManagerFeedbackEntity(
    appticsDB: AppticsDB,
    feedbackRowId: Int
): FeedbackEntity? {
    return appticsDB.feedbackDao.getFeedback(feedbackRowId)
}
