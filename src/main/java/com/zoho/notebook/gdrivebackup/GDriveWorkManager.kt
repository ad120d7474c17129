/*
 * Runs a Drive backup or restore as a WorkManager job on the IO dispatcher. driveSyncType in the
 * input data picks the job, and isIncludeErrorItems sets uploadBrokenItems for a backup. Each run
 * builds its own GDriveBackupManager, which must initialize and pass the authentication check
 * before doCompleteBackup or restoreFiles starts. Any failed step, and any Exception thrown on the
 * way, ends the work as a failure.
 */
package com.zoho.notebook.gdrivebackup

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.NetworkUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GDriveWorkManager(context: Context, params: WorkerParameters): CoroutineWorker(context, params) {

    val TAG = "GDrive backup"
    val progress = "Progress"

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                val backupOnWifi = NoteBookApplication.getInstance().userPreferences.getBooleanValue("isBackupOverWifiOnly", false)
                // Off Wi-Fi, a backup (sync type 1) ends without running; a restore the user
                // asked for still runs.
                if (backupOnWifi && inputData.getInt("driveSyncType", 1) == 1 && !NetworkUtil.isOnlineOnWifi()) {
                    Log.d(TAG, "Not on Wi-Fi Network. Backup Cancelled")
                    // A failure result is final for this run, so WorkManager does not retry it.
                    return@withContext Result.Failure()
                }

                Log.d(TAG, "Work manager started")
                // Sync type 1 runs a backup, 2 a restore
                val syncType = inputData.getInt("driveSyncType", 1)
                val includeErrorItems = inputData.getBoolean("isIncludeErrorItems", false)
                val manager = GDriveBackupManager(mContext)
                if (!manager.initializeDriveBackup()) {
                    Log.e("Drive Work", "Initialize GDrive Failed")
                    return@withContext Result.Failure()
                }

                // A syncType other than 1 or 2 runs nothing but still returns Success.
                when (syncType) {
                    1 -> {
                        if (!manager.isDriveAuthenticationSuccess()) {
                            // The manager shows its authentication failure before the work ends.
                            manager.showAuthenticationFailed()
                            return@withContext Result.Failure()
                        } else
                            manager.doCompleteBackup(uploadBrokenItems = if (includeErrorItems) true else false)
                    }
                    2 -> {
                        if (!manager.isDriveAuthenticationSuccess()) {
                            manager.showAuthenticationFailed()
                            return@withContext Result.Failure()
                        } else
                            manager.restoreFiles(this@GDriveWorkManager)
                    }
                }

                Result.Success()
            }  catch (exception: Exception) {
                Log.logException(exception)
                Result.Failure()
            }
        }

    }

    /**
     * Context the worker was built with, used to create the GDriveBackupManager.
     */
    private val mContext: Context?

    init {
        mContext = context
    }

}
