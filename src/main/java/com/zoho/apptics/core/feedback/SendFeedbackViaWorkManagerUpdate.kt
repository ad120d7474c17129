/*
 * Persists the feedback entity's current state by handing it to the feedback DAO's update.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

suspend fun sendFeedbackViaWorkManagerUpdate(appticsDB: AppticsDB, feedbackEntity: FeedbackEntity) {
    feedbackEntity.apply {
        appticsDB.feedbackDao.update(this)
    }
}
