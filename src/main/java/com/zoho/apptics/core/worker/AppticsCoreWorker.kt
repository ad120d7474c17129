/*
 * A WorkManager worker and its enqueue helper for crash delivery. emitImmediateWorkRequest queues
 * unique work named AppticsCrashSync with a connected-network constraint and the caller's Data.
 * doWork reads the row ids, device and user row ids and the sync flag back from that Data through
 * the companion keys, loads the crash rows and passes them as one JSON array to
 * ExceptionManagerImpl. The response updates the stored rows before it is mapped to success or
 * retry.
 */
package com.zoho.apptics.core.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.exceptions.ExceptionManagerImpl
import com.zoho.apptics.core.exceptions.getCrashStatsByRowIds
import com.zoho.apptics.core.safeDbCall
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends the crash rows named in its input data once the device is online; a failed send is
 * retried by WorkManager.
 */
class AppticsCoreWorker(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // The worker may run in a process where the graph was never set up, so the graph gets the
        // application context before any database access.
        if (!AppticsCoreGraph.isInitialized()) {
            AppticsCoreGraph.appContext = context.applicationContext
        }
        // Without a row id array there is nothing to send, so the work fails permanently instead
        // of retrying.
        val rowIds = inputData.getIntArray(EXCEPTION_ROW_ID)?.toCollection(ArrayList()) ?: return Result.failure()
        // A missing device or user row id defaults to -1, which is passed to sendExceptions
        // unchanged.
        val deviceRowId = inputData.getInt(DEVICE_ROW_ID, -1)
        val userRowId = inputData.getInt(USER_ROW_ID, -1)
        val syncImmediate = inputData.getBoolean(SYNC_IMMEDIATE, false)
        // Only crash work is handled here; any other type, or no type at all, fails the work.
        if (inputData.getString(EXCEPTION_TYPE) != ExceptionManagerImpl.ExceptionType.CRASH.value) {
            return Result.failure()
        }
        val crashes = safeDbCall(AppticsCoreGraph.appticsDB) { it.getCrashStatsByRowIds(rowIds) }
        // A null result or no matching rows ends the work as succeeded, with nothing sent and no
        // retry.
        if (crashes.isNullOrEmpty()) {
            return Result.success()
        }
        val crashArray = JSONArray()
        // Each stored crashJson string is parsed back into an object, so the array holds objects
        // rather than strings.
        crashes.forEach { crashArray.put(JSONObject(it.crashJson)) }
        val exceptionManager = AppticsCoreGraph.appticsExceptionManager as ExceptionManagerImpl
        val response = exceptionManager.sendExceptions(
            ExceptionManagerImpl.ExceptionType.CRASH,
            rowIds,
            deviceRowId,
            userRowId,
            crashArray,
            syncImmediate
        )
        // Row state is updated from the response whether the send succeeded or not.
        exceptionManager.updateCrashWithResponse(response, rowIds)
        DebugLogger.debug("AppticsCoreWorker - Crash rows $rowIds sent: ${response.isSuccess}")
        // On retry, WorkManager runs the work again later with the same input data, under the same
        // network constraint.
        return if (response.isSuccess) Result.success() else Result.retry()
    }

    companion object {
        /**
         * These input-data keys are shared by whoever builds the Data and by doWork; only the row
         * id array is required.
         */
        const val DEVICE_ROW_ID = "deviceRowId"
        const val USER_ROW_ID = "userRowId"
        const val EXCEPTION_ROW_ID = "exceptionRowId"
        const val EXCEPTION_TYPE = "exceptionType"
        const val SYNC_IMMEDIATE = "syncImmediate"

        private const val WORK_NAME = "AppticsCrashSync"

        /**
         * Queues a send of the given crash rows. Unless [alwaysEmmit] is set, a send already
         * queued is kept and this one is dropped; its rows are picked up by the next crash sync.
         */
        fun emitImmediateWorkRequest(data: Data, alwaysEmmit: Boolean) {
            try {
                val request = OneTimeWorkRequestBuilder<AppticsCoreWorker>()
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setInputData(data)
                    .addTag(WORK_NAME)
                    .build()
                // KEEP and APPEND_OR_REPLACE both work on the single unique name.
                // APPEND_OR_REPLACE chains this request after any pending one, or starts it fresh
                // when the existing chain failed or was cancelled.
                WorkManager.getInstance(AppticsCoreGraph.appContext).enqueueUniqueWork(
                    WORK_NAME,
                    if (alwaysEmmit) ExistingWorkPolicy.APPEND_OR_REPLACE else ExistingWorkPolicy.KEEP,
                    request
                )
            } catch (e: IllegalStateException) {
                // getInstance throws IllegalStateException when WorkManager is not initialised;
                // the request is then logged and dropped.
                DebugLogger.error("AppticsCoreWorker", e)
            }
        }
    }
}
