/*
 * Reads one feedback row by row id via the feedback DAO and returns the nullable result as is.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun sendFeedbackViaWorkManagerFeedbackEntity(
    appticsDB: AppticsDB,
    feedbackRowId: Int
): FeedbackEntity? {
    return appticsDB.feedbackDao.getFeedback(feedbackRowId)
}
