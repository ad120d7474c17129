/*
 * Uploads one stored feedback record and then its attachments as a WorkManager coroutine job.
 * doWork reads the row id from input data, posts the record if it has no server id yet, saves the
 * returned feed id, then hands off to syncAttachments. A failed send bumps a counter on the record
 * or attachment and returns retry. The feedback row is deleted once no attachments remain.
 */
package com.zoho.apptics.core.feedback

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.di.AppticsCoreGraph

class SendFeedbackWorker(private val context: Context, private val workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    private val feedbackManager by lazy { AppticsCoreGraph.appticsFeedbackManager as FeedbackManagerImpl }
    private lateinit var appticsDB: AppticsDB

    /**
     * Gives the graph an app context when it is not yet initialized, before doWork reads appticsDB
     * from it.
     */
    init {
        with(AppticsCoreGraph) {
            if(!isInitialized()) {
                appContext = context
            }
        }
    }
    private suspend fun syncAttachments( feedbackEntity: FeedbackEntity): Result {
        appticsDB.attachmentDao.deleteAttachmentsWithFailureThreshold(feedbackEntity.rowId)
        val attachments = appticsDB.attachmentDao.getAttachments(feedbackEntity.rowId)
        if(attachments.isEmpty()) {
            appticsDB.feedbackDao.delete(feedbackEntity)
            return Result.success()
        }
        attachments.forEach {
            val response = feedbackManager.sendAttachment(feedbackEntity, it)
            if (response.isSuccess)
                appticsDB.attachmentDao.delete(it)
            else {
                it.syncFailedCounter++
                appticsDB.attachmentDao.update(it)
            }
        }
        // Re-queries instead of trusting the loop. The feedback row is deleted only when no
        // attachment rows remain; any left over gives retry.
        return if (appticsDB.attachmentDao.getAttachments(feedbackEntity.rowId).isEmpty()) {
            appticsDB.feedbackDao.delete(feedbackEntity)
            Result.success()
        } else Result.retry()
    }

    override suspend fun doWork(): Result {
        appticsDB = AppticsCoreGraph.appticsDB.getInstance()
        val feedbackRowId = workerParams.inputData.getInt("feedbackRowId", -1)
        if (feedbackRowId == -1)
            return Result.failure()
        val feedbackEntity = appticsDB.feedbackDao.getFeedback(feedbackRowId) ?: return Result.failure()

        // give up on the feedback after 3 failed sync attempts
        if (feedbackEntity.syncFailedCounter >= 3) {
            appticsDB.feedbackDao.delete(feedbackEntity)
            appticsDB.attachmentDao.deleteAttachmentsWithFailureThreshold(feedbackEntity.rowId)
            return Result.failure()
        }
        // A feedbackId other than -1 is the server id saved on an earlier run, so only the
        // attachments are resent.
        if (feedbackEntity.feedbackId!= -1L) {
            return syncAttachments(feedbackEntity)
        }
        val feedbackResponse = feedbackManager.sendFeedback(feedbackEntity)
        // A failed response and a dataJson without feedid both end as 0L, because optLong yields
        // 0, and count as one failed attempt.
        val feedbackId = if(feedbackResponse.isSuccess)
            feedbackResponse.dataJson.optLong("feedid") else 0L
        if (feedbackId == 0L) {
            feedbackEntity.syncFailedCounter++
            appticsDB.feedbackDao.update(feedbackEntity)
            return Result.retry()
        }
        feedbackEntity.feedbackId = feedbackId
        // The id is saved before the attachments are sent, so a retry skips reposting the
        // feedback.
        appticsDB.feedbackDao.update(feedbackEntity)
        return syncAttachments(feedbackEntity)
    }

}
