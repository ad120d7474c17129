/*
 * Declares the operations for recording a feedback entry and delivering it through WorkManager,
 * through a service path, or in one attempt with no retry. The send and clear methods take an Int
 * feedTableId, which is the same type that addFeedback returns as a nullable result.
 */
package com.zoho.apptics.core.feedback

import android.content.Context
import androidx.work.ListenableWorker

internal interface FeedbackManager {

    suspend fun addFeedback(feedInfo: String, mam: String? = null, deviceId: String? = null, logs: StringBuilder? = null,
                            screenshot: StringBuilder? = null, attachmentPaths: ArrayList<String> = ArrayList()): Int?

    suspend fun sendFeedbackViaWorkManager(feedTableId: Int): ListenableWorker.Result?

    suspend fun sendFeedbackViaServiceManager(feedTableId: Int): FeedbackServiceStatus

    suspend fun sendFeedbackInstantlyWithoutRetry(feedInfo: String, mam: String?, deviceId: String?, logs: StringBuilder?,
                                                  screenshot: StringBuilder?, attachmentPaths: ArrayList<String>): FeedbackSyncStatus

    fun clearFeedback(feedTableId: Int)

    fun appticsCoreInitializer(context: Context)
}
