/*
 * Stores, uploads and retries user feedback together with its log, diagnostics and image
 * attachments. addFeedback builds a feedback row for the current device and, unless anonymous mode
 * is on or tracking is disabled, for a user. It inserts that row, gzips the logs into cache files
 * and inserts attachment rows keyed by the new row id. A WorkManager worker or a service then
 * passes that row id to sendFeedbackViaWorkManager or sendFeedbackViaServiceManager: the body goes
 * first, the server's feedid is saved on the row, and the attachments are uploaded one at a time
 * afterwards. sendFeedbackInstantlyWithoutRetry does the same uploads in one pass without writing
 * to the database.
 */
package com.zoho.apptics.core.feedback

import android.content.Context
import androidx.work.ListenableWorker
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * workerDispatcher is used only by clearFeedback; the other coroutine entry points switch to
 * Dispatchers.IO themselves.
 */
class FeedbackManagerImpl(
    val context: Context,
    private val appticsDB: AppticsDBWrapper,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState,
    private val appticsUserManager: AppticsUserManager,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    var workerDispatcher: CoroutineDispatcher = Dispatchers.IO
) : IZAFeedbackManager {

    companion object {
        const val FEEDBACK_ROW_ID = "feedbackRowId"

        /**
         * -1 is the same sentinel that both send methods reject as "no feedback row".
         */
        var FEEDBACK_ROW_ID_SERVICE = -1
    }

    /**
     * Build Attachments entity from the content body
     */
    private suspend fun buildAttachments(
        feedbackId: Int,
        debugLogs: StringBuilder?,
        diagnosticsLogs: StringBuilder?,
        imageUrls: ArrayList<String>
    ): List<AttachmentEntity> {
        // Attachments are listed in a fixed order: log file, then diagnostics file, then images. A
        // log whose file write fails is dropped without any error reaching the caller.
        val attachmentFileList = mutableListOf<AttachmentEntity>()

        debugLogs?.let {
            // The name joins currentTime and the feedback id, so currentTime 1000 and id 12 give
            // "1000-logFilewithFeedId12" in the cache dir.
            val logFile = writeToFile(it, "${currentTime}-logFilewithFeedId$feedbackId")
            logFile?.let {

                val logAttachment = AttachmentEntity(feedbackId).apply {
                    isLogFile = true
                    fileUri = logFile.absolutePath
                }

                attachmentFileList.add(logAttachment)
            }
        }

        diagnosticsLogs?.let {
            val diagsFile = writeToFile(
                it,
                "${currentTime}-diagnosticsFilewithFeedId$feedbackId"
            )
            diagsFile?.let {

                val diagAttachment = AttachmentEntity(feedbackId).apply {
                    isDiagnosticsFile = true
                    fileUri = diagsFile.absolutePath
                }

                attachmentFileList.add(diagAttachment)
            }
        }

        // Image strings are stored unchanged and parsed later with File(URI(...)) in
        // sendAttachment, so each must be an absolute file URI or that upload throws.
        imageUrls.forEach {
            val imageAttachment = AttachmentEntity(feedbackId)
            imageAttachment.isImageFile = true
            imageAttachment.fileUri = it
            attachmentFileList.add(imageAttachment)
        }

        return attachmentFileList
    }

    private suspend fun buildFeedbackEntity(feedbackData: String, muid: String?, mid: String?, mam: String?): FeedbackEntity? {
        // When either flag is set, no user lookup is done and the feedback is stored as guest
        // feedback (user row -1).
        val optForTracking =
            appticsDeviceTrackingState.isAnonymousEnabled() || appticsDeviceTrackingState.isCompleteTrackingDisabled()
        val user = if (muid != null && !optForTracking) appticsUserManager.getUserWithId(
            muid,
            mid
        ) else null
        // -1 means the device row is not cached. It falls back to a lookup, and if that yields
        // nothing the whole feedback is abandoned, so callers return -1 or a non-retryable
        // failure.
        var deviceRowId: Int = appticsDeviceManager.currentDeviceRowId
        if (deviceRowId == -1) {
            deviceRowId = appticsDeviceManager.getCurrentDeviceInfo()?.rowId ?: return null
        }

        val feedback = FeedbackEntity(
            deviceRowId, user?.rowId
                ?: -1
        )

        feedback.feedInfoJson = feedbackData
        // With no user row but a muid given, the muid is kept as guestMam; otherwise mam is used,
        // or an empty string when mam is null.
        feedback.guestMam = when {
            feedback.userRowId == -1 && muid != null -> muid
            else -> mam ?: ""
        }
        return feedback
    }

    internal suspend fun sendFeedback(feedbackEntity: FeedbackEntity): AppticsResponse {
       // Authentication is delegated to the protocol with the entity's device and user row ids;
       // the lambda receives the network client, token and resolved device and user info.
       return appticsAuthProtocol.makeNetworkRequestWithAuth(feedbackEntity.deviceRowId, feedbackEntity.userRowId, { network, accessToken, deviceInfo, userInfo ->
            sendFeedbackRequest(network, accessToken, deviceInfo, userInfo, feedbackEntity, context)
        })
    }

    /**
     * WorkManager path for a feedback whose body is already on the server: it uploads the
     * remaining attachments and returns Success only when none are left afterwards.
     */
    private suspend fun syncAttachments(feedbackEntity: FeedbackEntity): ListenableWorker.Result {
        safeDbCall(appticsDB) { syncAttachments(it, feedbackEntity) }

        val images = safeDbCall(appticsDB) { getAttachmentsForFeedback1(it, feedbackEntity) }

        // A null read (failed DB call) skips both the early success and the upload loop, then
        // falls through to the recheck.
        if (images?.isEmpty() == true) {
            safeDbCall(appticsDB) { removeFeedbackAfterSync3(it, feedbackEntity) }
            return ListenableWorker.Result.Success()
        }

        images?.forEach { attachmentEntity ->
            val attachmentResponse: AppticsResponse = sendAttachment(feedbackEntity, attachmentEntity)

            if (attachmentResponse.isSuccess) {
                safeDbCall(appticsDB) { deleteAttachmentAfterSync41(it, attachmentEntity) }

            } else {
                // The failure count is persisted per attachment so it survives into the next
                // worker run.
                attachmentEntity.syncFailedCounter = attachmentEntity.syncFailedCounter + 1
                safeDbCall(appticsDB) { updateAttachmentFailureCount42(it, attachmentEntity) }
            }
        }

        // The list is reread instead of trusted from the loop, so Retry is returned if any
        // attachment is still stored or if the read fails.
        val recheckAttachments = safeDbCall(appticsDB) { getAttachmentsPostSync1(it, feedbackEntity) }

        if (recheckAttachments?.isEmpty() == true) {
            safeDbCall(appticsDB) { removeFeedbackAfterSync5(it, feedbackEntity) }
            return ListenableWorker.Result.Success()
        }

        return ListenableWorker.Result.Retry()
    }

    /**
     * Same flow as syncAttachments but for the service path. It reports FeedbackServiceStatus and
     * loads rows through loader objects instead of inline lambdas.
     */
    private suspend fun syncAttachmentsViaService(feedbackEntity: FeedbackEntity): FeedbackServiceStatus {
        val images = safeDbCall(appticsDB, FeedbackAttachmentsLoader(feedbackEntity)::invoke)

        if (images?.isEmpty() == true) {
            safeDbCall(appticsDB) { removeFeedbackViaService2(it, feedbackEntity) }
            return FeedbackServiceStatus.SUCCESS
        }

        images?.forEach { attachmentEntity ->
            val attachmentResponse: AppticsResponse = sendAttachment(feedbackEntity, attachmentEntity)

            if (attachmentResponse.isSuccess) {
                safeDbCall(appticsDB) { deleteAttachmentViaService31(it, attachmentEntity) }

            } else {
                attachmentEntity.syncFailedCounter = attachmentEntity.syncFailedCounter + 1
                safeDbCall(appticsDB) { updateAttachmentViaService32(it, attachmentEntity) }
            }
        }

        val recheckAttachments = safeDbCall(appticsDB, FeedbackPostSyncAttachmentsLoader(feedbackEntity)::invoke)

        if (recheckAttachments?.isEmpty() == true) {
            safeDbCall(appticsDB) { removeFeedbackViaService4(it, feedbackEntity) }
            return FeedbackServiceStatus.SUCCESS
        }

        return FeedbackServiceStatus.RETRY
    }

    /**
     * The text is written gzip-compressed as UTF-8; use closes both streams even when write
     * throws.
     */
    private fun writeToFile(stringBuilder: StringBuilder, fileName: String): File? {
        val diagnosticFile = File(context.cacheDir, fileName)
        try {
            GZIPOutputStream(FileOutputStream(diagnosticFile)).use { fileOutputStream ->
                fileOutputStream.write(stringBuilder.toString().toByteArray())
            }
        } catch (e: IOException) {
            DebugLogger.error("FeedbackManager", e)
            // On IOException the caller gets null and simply omits that attachment.
            return null
        }
        return diagnosticFile
    }

    override suspend fun addFeedback(
        feedInfo: String,
        userId: String?,
        orgId: String?,
        guestMam: String?,
        logs: StringBuilder?,
        diagnostics: StringBuilder?,
        attachments: ArrayList<String>
    ): Int = withContext(Dispatchers.IO) {
        // -1 signals failure to the caller, both here and when the insert returns null.
        val feedbackEntity: FeedbackEntity = buildFeedbackEntity(feedInfo, userId, orgId, guestMam) ?: return@withContext -1
        // The inserted row id becomes the feedback id stored on each attachment row.
        val feedbackId = safeDbCall(appticsDB) { it.insertFeedbackEntity(feedbackEntity) } ?: return@withContext -1
        val attachmentEntities = buildAttachments(feedbackId.toInt(), logs, diagnostics, attachments)

        // The result of the attachment insert is not checked, so the row id is returned even if
        // that insert fails.
        safeDbCall(appticsDB) { it.insertAttachmentEntities(attachmentEntities) }
        return@withContext feedbackId.toInt()
    }

    /**
     * appContext is assigned only when the core graph is not yet initialized, so a later call
     * never replaces an existing context.
     */
    override fun appticsCoreInitializer(context: Context) {
        if(!AppticsCoreGraph.isInitialized())
            AppticsCoreGraph.appContext = context
    }

    override fun clearFeedback(feedbackRowId: Int) {
        // Fire-and-forget: a new scope is created on each call and the method returns before the
        // tables are cleared.
        CoroutineScope(workerDispatcher).launch {
            safeDbCall(appticsDB) { it.clearFeedbackTables(feedbackRowId) }
        }
    }

    override suspend fun getPendingFeedbacks(): JSONArray? = withContext(Dispatchers.IO){ safeDbCall(appticsDB) { it.getPendingFeedbacksJson() } }

    internal suspend fun sendAttachment(
        feedbackEntity: FeedbackEntity,
        imageEntity: AttachmentEntity
    ): AppticsResponse {

        //Image files are uploaded directly
        if (imageEntity.isImageFile) {
            // URI parsing throws for a malformed or non-file URI, and the exception propagates to
            // the caller.
            val imageFile = File(URI(imageEntity.fileUri))
            return appticsAuthProtocol.makeNetworkRequestWithAuth(feedbackEntity.deviceRowId, feedbackEntity.userRowId , { network, accessToken, deviceInfo, userInfo ->
                network.sendAttachment(accessToken, deviceInfo, userInfo, imageFile, feedbackEntity)
            })
        } else {
            return appticsAuthProtocol.makeNetworkRequestWithAuth(feedbackEntity.deviceRowId, feedbackEntity.userRowId , { network, accessToken, deviceInfo, userInfo ->
                network.sendLogOrDynInfo(accessToken, deviceInfo, userInfo, imageEntity, feedbackEntity)
            })
        }
    }

    override suspend fun sendFeedbackInstantlyWithoutRetry(
        feedInfo: String,
        userId: String?,
        orgId: String?,
        guestMam: String?,
        logs: StringBuilder?,
        diagnostics: StringBuilder?,
        attachments: ArrayList<String>
    ): FeedbackSyncStatus = withContext(Dispatchers.IO) {

        // An unknown device cannot be fixed by retrying, so canRetry is false here.
        val feedbackEntity: FeedbackEntity = buildFeedbackEntity(feedInfo, userId, orgId, guestMam) ?: return@withContext FeedbackSyncStatus.Failure(null, canRetry = false)

        // -1 is passed because no row is inserted on this path.
        val attachmentEntities =
            buildAttachments(-1, logs, diagnostics, attachments)

        DebugLogger.debug("FeedbackEntity: ${feedbackEntity.feedInfoJson}")

        val feedbackResponse = sendFeedback(feedbackEntity)

        if (feedbackResponse.isSuccess) {
            // optLong yields 0 when "feedid" is absent, and that 0 is then used for the attachment
            // uploads.
            feedbackEntity.feedbackId = feedbackResponse.dataJson.optLong("feedid")
        } else {
            return@withContext FeedbackSyncStatus.Failure(listOf(feedbackEntity), canRetry = true)
        }

        // Uploads stop at the first failing attachment, whose fileUri is returned as errorMessage;
        // attachments already uploaded stay on the server.
        attachmentEntities.forEach { imageEntity: AttachmentEntity ->
            val attachmentResponse: AppticsResponse = sendAttachment(feedbackEntity, imageEntity)

            if (!attachmentResponse.isSuccess) {
                return@withContext FeedbackSyncStatus.Failure(listOf(feedbackEntity), canRetry = true, errorMessage = imageEntity.fileUri)
            }
        }
        return@withContext FeedbackSyncStatus.Success
    }

    override suspend fun sendFeedbackViaServiceManager(feedbackRowId: Int): FeedbackServiceStatus {
        if(feedbackRowId==-1)
            return FeedbackServiceStatus.FAILURE
        val feedback = safeDbCall(appticsDB) { sendFeedbackViaServiceManagerFeedbackEntity(it, feedbackRowId) }
        if(feedback==null)
            return FeedbackServiceStatus.FAILURE
        // A feedbackId other than -1 means the body was already accepted in an earlier run, so
        // only attachments are sent.
        if(feedback.feedbackId!=-1L)
            return syncAttachmentsViaService(feedback)
        val feedbackResponse = sendFeedback(feedback)
        // A failed request or a response without "feedid" both give 0, which is treated as "not
        // yet sent".
        val feedId =  if(feedbackResponse.isSuccess)  feedbackResponse.dataJson.optLong("feedid")
        else 0L
        // The status is compared by enum name; an unknown host is reported as RETRY.
        if(feedbackResponse.statusCode.name == "UNKNOWN_HOST")
            return FeedbackServiceStatus.RETRY
        if(feedId==0L)
            return FeedbackServiceStatus.RETRY
        feedback.feedbackId = feedId
        // The feedid is saved before the attachment uploads so that a later retry skips resending
        // the body.
        safeDbCall(appticsDB) { sendFeedbackViaServiceManagerUpdate(it, feedback) }
        return syncAttachmentsViaService(feedback)
    }

    override suspend fun sendFeedbackViaWorkManager(feedbackRowId: Int): ListenableWorker.Result {
        if(feedbackRowId==-1)
            return ListenableWorker.Result.Failure()
        val feedback = safeDbCall(appticsDB) { sendFeedbackViaWorkManagerFeedbackEntity(it, feedbackRowId) }
        if(feedback==null)
            return ListenableWorker.Result.Failure()
        // The body-send limit is three: counters 0, 1 and 2 allow an attempt, so after three
        // failed body sends the fourth run deletes the feedback. Attachment failures raise only
        // the attachment counters, not this one.
        if(feedback.syncFailedCounter<3) {
            DebugLogger.debug("FeedbackEntity: ${feedback.feedInfoJson}")
            if (feedback.feedbackId == -1L) {
                val feedbackResponse = sendFeedback(feedback)
                val feedId = if (feedbackResponse.isSuccess) feedbackResponse.dataJson.optLong("feedid")
                else 0L
                if (feedId == 0L) {
                    // The incremented counter is written back so the limit check above sees it on
                    // the next run.
                    feedback.syncFailedCounter = feedback.syncFailedCounter + 1
                    safeDbCall(appticsDB) { sendFeedbackViaWorkManagerUpdate(it, feedback) }
                    return ListenableWorker.Result.Retry()
                }
                feedback.feedbackId = feedId.let { feedbackId -> feedbackId }
                safeDbCall(appticsDB) { sendFeedbackViaWorkManagerUpdateSecond(it, feedback) }
            }
            return syncAttachments(feedback)
        }
        else{
            // Once the limit is reached, the feedback and its attachments are deleted and Failure
            // stops WorkManager from rescheduling.
            safeDbCall(appticsDB) { sendFeedbackViaWorkManagerDelete(it, feedback) }
                DebugLogger.debug("Feedback sync threshold limit was exceeded. FeedbackEntity and attachments were deleted.")
            DebugLogger.debug("FeedbackEntity: ${feedback.feedInfoJson}")
            return ListenableWorker.Result.Failure()
        }
    }
}
