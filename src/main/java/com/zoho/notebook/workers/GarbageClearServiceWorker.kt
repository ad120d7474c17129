/*
 * Runs as a WorkManager job that trims the app's stored data for a logged-in or guest user. doWork
 * moves onto the IO dispatcher and calls process, which runs a fixed sequence of GarbageUtils
 * removal steps, each followed by removeGarbage, and clears the cache directory at most once a
 * week. The offline-storage step runs only when the input data sets
 * KEY_RUN_OFFLINE_STORAGE_CLEANUP. The last steps delete trashed and then active resources while
 * the measured directory size still exceeds the user's maxStorageSize preference.
 */
package com.zoho.notebook.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.utils.GarbageUtils
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GarbageClearServiceWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val TAG = "Notes"
        /**
         * Input-data key; when it is absent the worker reads it as false and skips the offline
         * storage limit step.
         */
        const val KEY_RUN_OFFLINE_STORAGE_CLEANUP = "run_offline_storage_cleanup"
    }

    private suspend fun process() {
        val accountUtil = AccountUtil()
        // Users who are neither logged in nor guests get no cleanup at all.
        if (!accountUtil.isLoggedIn() && !accountUtil.isGuest()) {
            return
        }

        val preference = NoteBookApplication.getInstance().userPreferences
        var skipStorageLimitCleanup = false

        Log.d(TAG, "Memory occupied " + StorageUtils.getInstance().dirSize)
        Log.d(TAG, "Memory allocated " + preference.maxStorageSize)
        val garbageUtils = GarbageUtils(applicationContext)
        Log.d(TAG, "initial garbage removal")
        garbageUtils.removeGarbage()
        if (inputData.getBoolean(KEY_RUN_OFFLINE_STORAGE_CLEANUP, false)) {
            Log.d(TAG, "Remove resources over offline storage limit")
            garbageUtils.removeResourcesForOfflineStorageLimit()
            garbageUtils.removeGarbage()
        }

        Log.d(TAG, "Memory occupied " + StorageUtils.getInstance().dirSize)
        Log.d(TAG, "Remove Extra log files")
        // Failures here are logged and swallowed so the remaining cleanup steps still run;
        // removeExtraFiles below is handled the same way.
        try {
            garbageUtils.removeExtraLogFiles()
        } catch (e: Exception) {
            Log.logException(e)
        }

        garbageUtils.removeGarbage()

        Log.d(TAG, "Remove Extra files")
        try {
            Analytics.logEvent("MEMORY_CLEAN", "GARBAGE_CLEAR_SERVICE",
                    "REMOVE_EXTRA_FILES")
            garbageUtils.removeExtraFiles(skipStorageLimitCleanup)
        } catch (e: Exception) {
            Log.logException(e)
        }
        garbageUtils.removeGarbage()

        clearCache()

        Log.d(TAG, "Memory occupied " + StorageUtils.getInstance().dirSize)

        if (skipStorageLimitCleanup) {
            return
        }
            Log.d(TAG, "Remove Trashed resources")
            // isSpaceAvailable is asked about zero extra bytes, so this loops only while current
            // usage already exceeds maxStorageSize, and it ends as soon as
            // removeResourcesFromTrash returns false.
            while (!StorageUtils.getInstance().isSpaceAvailable(0f, preference.maxStorageSize)) {
                Analytics.logEvent("MEMORY_CLEAN", "GARBAGE_CLEAR_SERVICE",
                        "REMOVE_TRASHED_RESOURCES")
                val movedToTrash = garbageUtils.removeResourcesFromTrash()
                if (!movedToTrash)
                    break
            }
            garbageUtils.removeGarbage()

            Log.d(TAG, "Memory occupied " + StorageUtils.getInstance().dirSize)
            Log.d(TAG, "Remove Active resources")
            // The unconditional break means removeActiveResources runs at most once, and only if
            // usage is still over the limit after the trash pass.
            while (!StorageUtils.getInstance().isSpaceAvailable(0f, preference.maxStorageSize)) {
                Analytics.logEvent("MEMORY_CLEAN", "GARBAGE_CLEAR_SERVICE",
                        "REMOVE_ACTIVE_RESOURCES")
                garbageUtils.removeActiveResources()
                break
            }
            garbageUtils.removeGarbage()
            Log.d(TAG, "Memory occupied " + StorageUtils.getInstance().dirSize)

    }

    fun clearCache() {
        val time = NoteBookApplication.getInstance().userPreferences.lastCacheClearedTime
        // Whole days since the last clear, for example 8.5 days is 734,400,000 ms, and dividing by
        // 86,400,000 gives 8, which meets the 7-day threshold.
        val timeDiff = (Date().time - time) / (24 * 60 * 60 * 1000)

        // A negative stored time is treated as never cleared.
        if (time < 0 || timeDiff >= 7) {
            // The timestamp is saved before deleting, so a failed deletion still waits another
            // seven days before retrying.
            NoteBookApplication.getInstance().userPreferences.lastCacheClearedTime = Date().time
            try {
                val applicationContext = NoteBookApplication.getContext()
                applicationContext.cacheDir.deleteRecursively()
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
    }

    override suspend fun doWork(): Result {
        val handler = Dispatchers.IO
        withContext(handler) {
            process()
        }
        // Reports success whenever process returns without throwing.
        return Result.success()
    }
}
