/*
 * Runs as a WorkManager coroutine job. It shows the export notification at 0 and turns the
 * callback-based APIUtil download into a suspend call. It then either reports failure, or copies
 * the zip into Downloads, deletes the downloaded file and shows the completed state.
 */
package com.zoho.notebook.nb_sync.sync.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_reminder.reminder.utils.ZNotificationUtils
import com.zoho.notebook.nb_sync.sync.api.APIUtil
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import java.io.File
import java.io.FileInputStream
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Downloads the finished export whose id is passed as "id", saves it in Downloads and keeps the
 * export notification up to date.
 */
class ExportDataDownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    var c: Context = context

    @Suppress("UNCHECKED_CAST")
    private val launchActivity: Class<Any>
        get() = NoteBookBaseApplication.getExportLaunchActivity() as Class<Any>

    override suspend fun doWork(): Result {
        // A missing id is passed on as an empty string rather than failing the work here.
        val exportId = inputData.getString("id") ?: ""
        val notificationUtils = ZNotificationUtils(c)
        notificationUtils.showExportNotification(c, 0, true, className = launchActivity)
        // Exactly one of onExportDownloadCompleted or onFailure may fire, and only once; a second
        // resume throws IllegalStateException.
        val filePath = suspendCoroutine<String?> { cont ->
            APIUtil(c).downloadExportData(exportId, object : APIUtilCallbackImpl() {
                override fun onUDSResourceDownloadProgress(progress: Int) {
                    notificationUtils.showExportNotification(c, progress, true, className = launchActivity)
                }

                override fun onExportDownloadCompleted(filePath: String) {
                    cont.resume(filePath)
                }

                override fun onFailure(code: Int) {
                    Log.d("ExportDataDownloadWorker", "Export download failed: $code")
                    cont.resume(null)
                }
            })
        }
        // A null path means onFailure fired. The work returns failure, which WorkManager records
        // without retrying.
        if (filePath == null) {
            notificationUtils.dismissNotification(200)
            notificationUtils.showExportNotification(c, -1, true, isFailed = true, className = launchActivity)
            return Result.failure()
        }
        val file = File(filePath)
        // The millisecond timestamp keeps the names of separate exports apart, e.g.
        // NotebookExport_123456.zip.
        StorageUtils.saveFileInDownloads(c, FileInputStream(file), "application/zip", "NotebookExport_${Date().time}.zip")
        // The downloaded copy is removed once saved, leaving only the file in Downloads.
        file.delete()
        notificationUtils.showExportNotification(c, -1, true, isExportCompleted = true, className = launchActivity)
        return Result.success()
    }
}
