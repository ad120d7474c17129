/*
 * Performs the same single DAO update as the other update helpers, saving the entity's in-memory
 * fields over its row.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

suspend fun sendFeedbackViaWorkManagerUpdateSecond(
    appticsDB: AppticsDB,
    feedbackEntity: FeedbackEntity
) {
    feedbackEntity.apply {
        appticsDB.feedbackDao.update(this)
    }
}
