/*
 * Uploads stored SYNC and GENERAL log records to the server as a background WorkManager job, then
 * removes what the server accepted. doWork checks the crash-report preference, the login state and
 * that the log count is not zero, obtains an OAuth token, prunes initSyncManager entries and
 * repeated comments from the repository, and hands the rest to processLogBatches, which sends
 * groups of eight through sendLogBatch. The repository is shared state: records are deleted when
 * filtered, when deduplicated and after a 200 response. An empty token or an uncaught exception
 * yields a retry, and every other exit reports success.
 */
package com.obvotec.util.temp

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.obvotec.usecase.ZUiSyncUseCase
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_sync.sync.models.APILog
import com.zoho.notebook.zlog.entities.ZLog
import com.zoho.notebook.zlog.repositry.ZLogRepositry
import com.zoho.notebook_api_kit.data_classes.SendLogRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LogAPIWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    val appContext: Context = context.applicationContext
    /**
     * Built lazily, so a run that stops at the opt-out or login check never creates it. doWork,
     * removeDuplicates and sendLogBatch all delete through this one instance.
     */
    val logRepository: ZLogRepositry by lazy { ZLogRepositry(appContext) }
    /**
     * Only reached from sendLogBatch, so it is created only when at least one batch is actually
     * sent.
     */
    private val zUiSyncUseCase: ZUiSyncUseCase by lazy {
        ZUiSyncUseCase()
    }

    companion object {
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {

            // Check if user opted out of crash reports
            if (!NoteBookBaseApplication.getInstance().userPreferences.sendCrashReports) {
                Log.d("Notes", "User had opt-out of crash report send")
                return@withContext Result.success()
            }

            // Check if user is logged in
            if (!AccountUtil().isLoggedIn) {
                Log.d("Notes", "User not logged in")
                return@withContext Result.success()
            }
            // Check if we have logs to send
            if (logRepository.getLogCount() == 0) {
                Log.d("LogApiWorker", "No Logs found to send")
                return@withContext Result.success()
            }
            
            // Get authentication token
            val token = getToken()
            // An empty string is what getToken resumes with on failure or a null token. Retrying
            // leaves every stored log in place for the next attempt.
            if (token.isEmpty()) {
                Log.e("LogApiWorker", "Failed to fetch authentication token")
                return@withContext Result.retry()
            }
            
            // Get logs using repository (get syncLogs and generalLogs)
            val syncLogs = logRepository.getLogsByTypes(listOf("SYNC", "GENERAL"))
            // The filter has a side effect: entries whose comment contains initSyncManager are
            // deleted from storage and never uploaded. A null comment counts as not matching, so
            // that entry is kept.
            val filteredLogs = syncLogs.filter { log ->
                if (log.comment?.contains("initSyncManager") == true) {
                    logRepository.deleteLog(log)
                    false
                } else {
                    true
                }
            }.toCollection(ArrayList())
            if (filteredLogs.isEmpty()) {
                Log.d("LogApiWorker", "No valid logs to send after filtering")
                return@withContext Result.success()
            }
            // Drop logs with repeated comments, then send the rest in batches
            val distinctLogs = removeDuplicates(filteredLogs)
            processLogBatches(distinctLogs)
            
            // Reached even if some batches failed, because processLogBatches catches their
            // exceptions. Logs that were not sent stay stored for a later run.
            Result.success()
            
        } catch (e: Exception) {
            Log.e("LogApiWorker", "LogAPIWorker failed: ${e.message}", e)
            Result.retry()
        }
    }

    /**
     * Fetches the OAuth token; resumes with an empty string when none is available
     */
    private suspend fun getToken(): String = suspendCoroutine { continuation ->
        IAMOAuth2SDK.getInstance(appContext).getToken(object : ExtendedIamCallback() {
            override fun onTokenFetchComplete(iamToken: IAMToken?) {
                val token = iamToken?.token ?: ""
                if (token.isEmpty()) {
                    Log.e("LogApiWorker", "Received empty token")
                }
                // The coroutine stays suspended until this callback or onTokenFetchFailed resumes
                // it. onTokenFetchInitiated only logs and does not resume.
                continuation.resume(token)
            }

            override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
                Log.logException(iamErrorCodes?.trace)
                Analytics.logEvent("APIUtil", "ERROR", "OAUTH_FETCH")
                Log.e(
                    "LogApiWorker",
                    "OAuth Token Fetch failed: ${iamErrorCodes?.description}, $iamErrorCodes"
                )
                // Resuming with an empty string instead of throwing sends doWork down its retry
                // branch.
                continuation.resume("")
            }

            override fun onTokenFetchInitiated() {
                Log.d("LogApiWorker", "Token fetch initiated")
            }
        })
    }
    
    /**
     * Sends the logs in batches of 8
     */
    private suspend fun processLogBatches(logs: List<ZLog>) {

        // A missing registration id is sent as an empty string rather than skipping the upload.
        val refId =
            NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId ?: ""
        val batchSize = 8
        // chunked keeps the order and leaves a short last group. For example, 19 logs give batches
        // of 8, 8 and 3.
        val logBatches = logs.chunked(batchSize)

        // Process each batch sequentially
        logBatches.forEach { batch ->
            try {
                // Batches go one after another. An exception here is logged and the loop moves on
                // to the next batch.
                sendLogBatch(batch, refId)
            } catch (e: Exception) {
                Log.e("LogApiWorker", "Failed to send log batch: ${e.message}", e)
                // Continue with next batch even if one fails
            }
        }
    }
    
    /**
     * Remove duplicate logs based on comment
     */
    private fun removeDuplicates(logs: ArrayList<ZLog>): ArrayList<ZLog> {
        val result = ArrayList<ZLog>()
        val seenComments = mutableSetOf<String>()
        val logsToDelete = ArrayList<ZLog>()
        
        // Add unique logs to result and collect duplicates for deletion
        logs.forEach { log ->
            val comment = log.comment.orEmpty()
            // An empty or null comment is never treated as a repeat. For comments "a", "a", "", ""
            // the result keeps the first "a" and both empty ones, and deletes the second "a".
            if (comment.isNotEmpty() && seenComments.contains(comment)) {
                logsToDelete.add(log)
            } else {
                seenComments.add(comment)
                result.add(log)
            }
        }
        
        // Delete duplicate logs
        logsToDelete.forEach { log ->
            logRepository.deleteLog(log)
        }
        
        return result
    }
    
    /**
     * Sends a batch of logs to the server using SyncManager
     *
     * @param logs List of logs to send
     * @param registrationId Sync registration ID
     */
    suspend fun sendLogBatch(logs: List<ZLog>, registrationId: String) {
        if (logs.isEmpty()) {
            return
        }

        // A record missing its timestamp, comment, tag or type is left out of the upload but stays
        // in the batch list used below.
        val sdkLogs = logs.mapNotNull { log ->
            val timestamp = log.timestamp
            if (timestamp == null) {
                Log.w("LogApiWorker", "Skipping log with null timestamp")
                return@mapNotNull null
            }

            val comment = log.comment
            if (comment == null) {
                Log.w("LogApiWorker", "Skipping log with null comment")
                return@mapNotNull null
            }

            val tag = log.tag
            if (tag == null) {
                Log.w("LogApiWorker", "Skipping log with null tag")
                return@mapNotNull null
            }

            val type = log.type
            if (type == null) {
                Log.w("LogApiWorker", "Skipping log with null type")
                return@mapNotNull null
            }

            // The comment is cut to at most 700 characters and the error to at most 5000. The
            // method, error and request URL may be null.
            APILog(
                "android",
                registrationId,
                timestamp,
                comment.take(700),
                tag,
                type,
                log.method,
                log.error?.take(5000),
                log.requestUrl,
                "6.9.5"
            )
        }

        // If every record in the batch was skipped, nothing is sent and nothing is deleted.
        if (sdkLogs.isEmpty()) {
            Log.d("LogApiWorker", "No valid logs to send after conversion")
            return
        }

        // Copies each APILog field by field into the request type. The argument order differs from
        // APILog's: app_version comes fourth here.
        val sendRequests = sdkLogs.map { log ->
            SendLogRequest(
                log.platform,
                log.registration_id,
                log._zl_timestamp,
                log.app_version,
                log.log_type,
                log.comments,
                log.tags,
                log.method_name,
                log.error_response,
                log.request_url
            )
        }

        zUiSyncUseCase.syncManager.sendLogDeferred(
            sendRequests,
            { response ->
                Log.d("LogApiWorker", "Send log response success: ${response.response.code}")
                // Only a 200 code deletes, and it deletes every log in the original batch,
                // including any left out above for a null field. Any other code, or the error
                // callback, leaves the batch stored.
                if (response.response.code == 200) {
                    logs.forEach { log ->
                        logRepository.deleteLog(log)
                    }
                }
            },
            { error ->
                Log.e("LogApiWorker", "Send log error: ${error.code}: ${error.message}")
            }
        )
    }
}
