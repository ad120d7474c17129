/*
 * Writes the given entity's current in-memory fields back to its row through the feedback DAO's
 * update.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun sendFeedbackViaServiceManagerUpdate(
    appticsDB: AppticsDB,
    feedbackEntity: FeedbackEntity
) {
    feedbackEntity.apply {
        appticsDB.feedbackDao.update(this)
    }
}
