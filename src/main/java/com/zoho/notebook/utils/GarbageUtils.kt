/*
 * Reclaims local storage used by notes and their resources, and logs how that storage is used. A
 * queue of garbage paths kept by the app data helper is drained by flushGarbageNow, which deletes
 * each file or directory and removes each entry it processes from the queue; removeGarbage wraps
 * that flush with an analytics event. removeActiveResources and removeResourcesFromTrash act only
 * when isSpaceAvailable reports no room under the user's max storage preference.
 * removeResourcesForOfflineStorageLimit instead evicts one least-accessed resource at a time,
 * flushing garbage after each, until the total resource size falls under a limit given in GB.
 * Outcomes are reported under the RESOURCE_CLEANUP tag through Log.mics.
 */
package com.zoho.notebook.utils

import android.content.Context
import com.obvotec.util.OfflineStorageCleanupSyncUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.db.app.helper.ZAppDataHelper
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.utils.ZFileUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The helper and storage references below are read from application singletons once, at
 * construction, and kept for the life of the instance.
 */
class GarbageUtils(var context: Context) {

    var noteDataHelper: ZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
    var appDataHelper: ZAppDataHelper = NoteBookApplication.getInstance().appDataHelper
    var storageUtils: StorageUtils = StorageUtils.getInstance()

    /**
     * Drains the whole garbage queue in one pass and logs counts; logMics defaults to false, so
     * only callers that opt in emit a mics outcome. Example: an entry with an empty path, a
     * 2097152-byte file that is deleted, and a directory that survives give deletedCount 2,
     * failedCount 1, bytesDeleted 2097152 and the PARTIAL_FAILURE segment.
     */
    fun flushGarbageNow(logMics: Boolean = false) {
        try {
            val garbages = appDataHelper.getAllGarbages()
            if (garbages.isEmpty()) {
                Log.d(TAG_RESOURCE_CLEANUP, "garbage flush skipped reason=empty queuedCount=0")
                return
            }

            var deletedCount = 0
            var failedCount = 0
            var bytesDeleted = 0L
            garbages.forEach { garbage ->
                val path = garbage.path
                // An entry without a path has nothing to delete, so it is dequeued and counted as
                // deleted straight away.
                if (path.isNullOrEmpty()) {
                    appDataHelper.removeGarbage(garbage)
                    deletedCount++
                    return@forEach
                }

                val targetFile = File(path)
                // Existence and size must be read before deleting, because afterwards the file
                // reports as missing with length 0.
                val existedBefore = targetFile.exists()
                val sizeBefore = getFileOrDirectorySize(targetFile)
                if (targetFile.isDirectory) {
                    storageUtils.deleteDir(path)
                } else {
                    storageUtils.deleteFile(path)
                }

                // A delete counts as failed only when the path existed and still exists; a path
                // that was already gone counts as deleted with 0 bytes.
                if (existedBefore && targetFile.exists()) {
                    failedCount++
                    Log.d(TAG_RESOURCE_CLEANUP, "garbage flush delete failed path=$path isDirectory=${targetFile.isDirectory}")
                } else {
                    deletedCount++
                    bytesDeleted += sizeBefore
                }
                // Failed entries are dequeued too, so a path that could not be deleted is not
                // tried again on the next flush.
                appDataHelper.removeGarbage(garbage)
            }

            Log.d(
                    TAG_RESOURCE_CLEANUP,
                    "garbage flush finished queuedCount=${garbages.size} deletedCount=$deletedCount failedCount=$failedCount bytesDeleted=$bytesDeleted"
            )
            if (logMics) {
                logResourceCleanupMics("GARBAGE_FLUSH", if (failedCount > 0) "PARTIAL_FAILURE" else "SUCCESS")
            }
        } catch (exception: Exception) {
            if (logMics) {
                logResourceCleanupMics("GARBAGE_FLUSH", "FAILURE")
            }
            Log.logException(exception)
        }
    }

    /**
     * Returns the length of a regular file and 0 for missing paths and directories, so directory
     * contents are not summed into bytesDeleted.
     */
    private fun getFileOrDirectorySize(file: File): Long {
        if (!file.exists()) {
            return 0L
        }
        if (file.isFile) {
            return file.length()
        }
        return 0L
    }

    /**
     * Runs in GlobalScope on the IO dispatcher, so it returns at once and the work is tied to no
     * lifecycle. It logs the size of each entry in the storage root, and of each entry one level
     * inside every directory there, in MB rounded to three decimals.
     */
    fun printStorageStats() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                if (StorageUtils.getInstance().storagePath == null) {
                    return@launch
                }
                val storageDir = File(StorageUtils.getInstance().storagePath)
                val noteDirs = storageDir.listFiles()
                noteDirs?.let {
                    for (noteDir in noteDirs) {
                        if (noteDir.isDirectory) {
                            // Bytes are divided by 1048576 to get MB; for example, 1572864 bytes
                            // gives 1.5, formatted as "1.500" and logged as 1.5.
                            val dirSize = StorageUtils.dirSize(noteDir) / (1024.0 * 1024)
                            val parsedDirSize = String.format(Locale.US, "%.3f", dirSize).toDouble()
                            Log.d(TAG, "Dir Name: ${noteDir.name} Dir Size: $parsedDirSize MB")
                        } else {
                            val fileSize = noteDir.length() / (1024.0 * 1024)
                            val parsedFileSize = String.format(Locale.US, "%.3f", fileSize).toDouble()
                            Log.d(TAG, "File Name: ${noteDir.name} File Size: $parsedFileSize MB")
                            // Plain files at the top level are only logged; the resource scan
                            // below runs for directories alone.
                            continue
                        }
                        val resourceRoot = File(storageDir, noteDir.name)
                        val resourceDirs = resourceRoot.listFiles()
                        resourceDirs?.let {
                            for (resourceDir in resourceDirs) {
                                if (resourceDir.isDirectory) {
                                    val resourceRootDir = File(resourceRoot, resourceDir.name)
                                    val resourceDirSize = StorageUtils.dirSize(resourceRootDir) / (1024.0 * 1024)
                                    val resourceRootParsedDirSize = String.format(Locale.US, "%.3f", resourceDirSize).toDouble()
                                    Log.d(TAG, "Resource Dir Name: ${resourceRootDir.name} Resource Dir Size: $resourceRootParsedDirSize MB")

                                    val innerFiles = resourceRootDir.listFiles()
                                    innerFiles?.let {
                                        for (innerFile in innerFiles) {
                                            if (innerFile.isDirectory) {
                                                continue
                                            } else {
                                                if (innerFile.absolutePath.endsWith(".json") ||
                                                        innerFile.absolutePath.endsWith(".html")
                                                ) {
                                                    continue
                                                }
                                                val innerFileSize = innerFile.length() / (1024.0 * 1024)
                                                String.format(Locale.US, "%.3f", innerFileSize).toDouble()
                                                if (noteDataHelper.getResourceForPathOrPreviewOrThumb(innerFile.absolutePath) == null) {
                                                    val md5 = ZFileUtils.calculateMD5(innerFile)
                                                    val files = resourceRootDir.listFiles()
                                                    files?.let {
                                                        for (file in files) {
                                                            val resource: ZResource? = noteDataHelper.getResourceForName(resourceRootDir.name, -1)
                                                            if (ZFileUtils.checkMD5(md5, file) && resource != null) {
                                                                val status = resource.constructiveSyncStatus
                                                                if (status == null || status != 19) {
                                                                    continue
                                                                }
                                                                break
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Plain files one level down are logged with their own length,
                                    // not walked further.
                                    val innerDirSize = resourceDir.length() / (1024.0 * 1024)
                                    val parsedInnerDirSize = String.format(Locale.US, "%.3f", innerDirSize).toDouble()
                                    Log.d(TAG, "Inner File Name: ${resourceDir.name} Inner File Size: $parsedInnerDirSize MB")
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
    }

    /**
     * Returns without doing anything while isSpaceAvailable, asked about 0 more bytes, reports
     * room under the max storage preference. Otherwise it logs START, evicts least-accessed
     * resources, then logs SUCCESS if the total local resource size went down and NO_CANDIDATE if
     * it did not; an exception logs FAILURE.
     */
    suspend fun removeActiveResources() {
        try {
            if (storageUtils.isSpaceAvailable(0f, NoteBookBaseApplication.getInstance().userPreferences.maxStorageSpace)) {
                return
            }
            logResourceCleanupMics("ACTIVE_RESOURCE_CLEANUP", "START")
            val beforeBytes = noteDataHelper.totalLocalResourceFileSizeBytes
            val evictionContext = OfflineStorageCleanupSyncUtil.buildEvictionContext()
            noteDataHelper.removeLeastAccessedNoteResources(evictionContext)
            logResourceCleanupMics(
                "ACTIVE_RESOURCE_CLEANUP",
                if (noteDataHelper.totalLocalResourceFileSizeBytes < beforeBytes) "SUCCESS" else "NO_CANDIDATE"
            )
        } catch (e: Exception) {
            logResourceCleanupMics("ACTIVE_RESOURCE_CLEANUP", "FAILURE")
            Log.logException(e)
        }
    }

    /**
     * Runs in this order: non-database notes, the orphaned-file scan, non-database covers, and
     * snapshots on logout. Only the directory scan is inside the try, so an exception there still
     * lets the cover and snapshot steps run, while exceptions from the helper calls outside it
     * reach the caller.
     */
    fun removeExtraFiles(isLogout: Boolean) {
        if (noteDataHelper.isNoteExtra) {
            Analytics.logEvent("MEMORY_CLEAN", "GARBAGE_CLEAR_SERVICE", "REMOVE_NON_DB_NOTES")
            noteDataHelper.removeNonDBNotes(isLogout)
        }
        try {
            if (StorageUtils.getInstance().storagePath != null) {
            val storageDir = File(StorageUtils.getInstance().storagePath)
            val noteDirs = storageDir.listFiles()
            noteDirs?.let {
                for (noteDir in noteDirs) {
                    if (!noteDir.isDirectory) {
                        continue
                    }
                    val resourceDir = File(storageDir, noteDir.name)
                    val resourceDirs = resourceDir.listFiles()
                    resourceDirs?.let {
                        for (resourceFile in resourceDirs) {
                            if (!resourceFile.isDirectory) {
                                continue
                            }
                            val resourceRootDir = File(resourceDir, resourceFile.name)
                            // A GuestVersions folder is deleted whole when the current account is
                            // not a guest, and its contents are not scanned.
                            if (resourceRootDir.name == "GuestVersions" && !AccountUtil().isGuest) {
                                Log.d(TAG, "Deleting guest versions folder for signed-in user: ${resourceRootDir.absolutePath}")
                                storageUtils.deleteDir(resourceRootDir.absolutePath)
                                continue
                            }
                            val innerFiles = resourceRootDir.listFiles()
                            innerFiles?.let {
                                for (innerFile in innerFiles) {
                                    // With no dao on the note helper, every inner file is skipped,
                                    // so the scan deletes nothing.
                                    if (innerFile.isDirectory || noteDataHelper.dao == null) continue
                                    if (innerFile.absolutePath.endsWith(".json") || innerFile.absolutePath.endsWith(".html")) {
                                        continue
                                    }
                                    // A file becomes a candidate only when no resource refers to
                                    // it by path, preview or thumbnail.
                                    if (noteDataHelper.getResourceForPathOrPreviewOrThumb(innerFile.absolutePath) == null) {
                                        val hostedMd5 = ZFileUtils.calculateMD5(innerFile)
                                        val files = resourceRootDir.listFiles()
                                        files?.let {
                                            // The resource is looked up by the directory name
                                            // alone, so every file in the listing checks the same
                                            // resource. The candidate is deleted on the first file
                                            // whose MD5 matches by ZFileUtils.checkMD5 while that
                                            // resource has constructiveSyncStatus 19, and the loop
                                            // then stops.
                                            for (file in files) {
                                                val resource: ZResource? = noteDataHelper.getResourceForName(resourceRootDir.name, -1)
                                                if (ZFileUtils.checkMD5(hostedMd5, file) && resource != null) {
                                                    val status = resource.constructiveSyncStatus
                                                    if (status != null && status == 19) {
                                                        innerFile.delete()
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        // Cover cleanup runs only when the helper reports extra covers.
        if (noteDataHelper.isCoverExtra) {
            Analytics.logEvent("MEMORY_CLEAN", "GARBAGE_CLEAR_SERVICE", "REMOVE_NON_DB_COVERS")
            noteDataHelper.removeNonDBCovers(isLogout)
        }
        // Snapshots are cleared only on logout.
        if (isLogout) {
            Analytics.logEvent("MEMORY_CLEAN", "GARBAGE_CLEAR_SERVICE", "REMOVE_SNAPSHOTS")
            noteDataHelper.removeSnapShots()
        }
    }

    /**
     * Delegates log file pruning to the note helper.
     */
    fun removeExtraLogFiles() {
        noteDataHelper.removeOldLogFiles()
    }

    /**
     * Flushes without mics logging, so the offline limit loop, which calls this after every
     * eviction, emits no mics event per pass. flushGarbageNow already catches its own exceptions,
     * so this catch mainly covers the analytics call.
     */
    fun removeGarbage() {
        try {
            Analytics.logEvent("MEMORY_CLEAN", "GARBAGE_CLEAR_SERVICE", "REMOVE_GARBAGE")
            flushGarbageNow()
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    /**
     * Each early exit logs its own mics segment before returning: an empty string or "-1" means
     * the limit is disabled, and a value that is not a number or is 0 or less counts as invalid. A
     * valid limit leads to one START event, then to an eviction loop only if the current total is
     * over the limit.
     */
    suspend fun removeResourcesForOfflineStorageLimit() {
        try {
            val offlineStorageLimitString =
                NoteBookBaseApplication.getInstance().userPreferences.offlineStorageLimit
            if (offlineStorageLimitString.isEmpty() || offlineStorageLimitString == OFFLINE_STORAGE_LIMIT_DISABLED) {
                logResourceCleanupMics("OFFLINE_STORAGE_CLEANUP", "SKIPPED_LIMIT_DISABLED")
                Log.d(TAG_RESOURCE_CLEANUP, "offline storage cleanup skipped reason=limit_disabled")
                return
            }

            val offlineStorageLimitGb = offlineStorageLimitString.toFloatOrNull()
            if (offlineStorageLimitGb == null) {
                logResourceCleanupMics("OFFLINE_STORAGE_CLEANUP", "SKIPPED_INVALID_LIMIT")
                Log.d(
                    TAG_RESOURCE_CLEANUP,
                    "offline storage cleanup skipped reason=invalid_limit value=$offlineStorageLimitString"
                )
                return
            }

            if (offlineStorageLimitGb <= 0f) {
                logResourceCleanupMics("OFFLINE_STORAGE_CLEANUP", "SKIPPED_INVALID_LIMIT")
                Log.d(
                    TAG_RESOURCE_CLEANUP,
                    "offline storage cleanup skipped reason=invalid_limit value=$offlineStorageLimitString"
                )
                return
            }

            logResourceCleanupMics("OFFLINE_STORAGE_CLEANUP", "START")
            val evictionContext = OfflineStorageCleanupSyncUtil.buildEvictionContext()
            // GB are turned into bytes with 1024^3; for example, "2" gives 2147483648 and "1.5"
            // gives 1610612736.
            val limitBytes = (offlineStorageLimitGb * BYTES_PER_GB).toLong()
            val beforeBytes = noteDataHelper.totalLocalResourceFileSizeBytes
            var isOverLimit: Boolean = beforeBytes > limitBytes
            Log.d(
                TAG_RESOURCE_CLEANUP,
                "offline storage cleanup start offlineStorageLimit=${offlineStorageLimitGb}GB limitBytes=$limitBytes totalBytes=$beforeBytes totalSize=${noteDataHelper.formatLocalResourceSizeForLog(
                    beforeBytes
                )} overLimit=$isOverLimit"
            )
            if (!isOverLimit) {
                logResourceCleanupMics("OFFLINE_STORAGE_CLEANUP", "SKIPPED_UNDER_LIMIT")
                Log.d(
                    TAG_RESOURCE_CLEANUP,
                    "offline storage cleanup finished stoppedReason=$STOP_REASON_UNDER_LIMIT iterations=0 totalSize=${noteDataHelper.formatLocalResourceSizeForLog(
                        beforeBytes
                    )}"
                )
                return
            }

            var iterations = 0
            var stopReason = STOP_REASON_NO_CANDIDATE

            // Each pass evicts a single resource, and the loop is capped at 1000 passes so it
            // cannot run without end.
            while (noteDataHelper.totalLocalResourceFileSizeBytes > limitBytes &&
                iterations < MAX_OFFLINE_STORAGE_CLEANUP_ITERATIONS
            ) {
                val previousTotalBytes = noteDataHelper.totalLocalResourceFileSizeBytes
                // A false result means no resource can be evicted; the helper then logs why
                // candidates were skipped, and the loop ends.
                if (!noteDataHelper.removeSingleLeastAccessedNoteResource(evictionContext)) {
                    stopReason = STOP_REASON_NO_CANDIDATE
                    noteDataHelper.logEvictionSkipReasonSummary(evictionContext)
                    break
                }

                // Queued garbage is flushed before measuring again, so the progress check sees the
                // size after those deletions.
                removeGarbage()
                val currentTotalBytes = noteDataHelper.totalLocalResourceFileSizeBytes

                // A pass that does not lower the total stops the loop, and that pass is not
                // counted in iterations.
                if (currentTotalBytes >= previousTotalBytes) {
                    stopReason = STOP_REASON_NO_PROGRESS
                    break
                }

                iterations++
            }

            // The final reason is worked out again, and getting under the limit takes precedence.
            // Example: with a 2147483648-byte limit, if an eviction brings the total to 2040109465
            // bytes, the loop condition ends it and the initial no_candidate becomes under_limit;
            // if 1000 passes leave it still over, the reason is max_iterations.
            stopReason = when {
                noteDataHelper.totalLocalResourceFileSizeBytes <= limitBytes -> STOP_REASON_UNDER_LIMIT
                iterations >= MAX_OFFLINE_STORAGE_CLEANUP_ITERATIONS -> STOP_REASON_MAX_ITERATIONS
                else -> stopReason
            }
            val afterBytes = noteDataHelper.totalLocalResourceFileSizeBytes
            Log.d(
                TAG_RESOURCE_CLEANUP,
                "offline storage cleanup finished stoppedReason=$stopReason iterations=$iterations totalBytes=$afterBytes totalSize=${noteDataHelper.formatLocalResourceSizeForLog(
                    afterBytes
                )}"
            )
            // The lowercase stop reason is mapped to its uppercase mics segment.
            logResourceCleanupMics("OFFLINE_STORAGE_CLEANUP", getOfflineCleanupSegment(stopReason))
        } catch (e: Exception) {
            logResourceCleanupMics("OFFLINE_STORAGE_CLEANUP", "FAILURE")
            Log.logException(e)
        }
    }

    /**
     * Trash is emptied in tiers, notebooks, then groups, then notes, and each tier runs only if
     * space is still short after the one before. The return value is the result of the last tier
     * that ran; for example, true from notebooks followed by false from groups returns false.
     * START is logged even when no tier runs, and the outcome is then NO_CANDIDATE.
     */
    fun removeResourcesFromTrash(): Boolean {
        var isDeleteSuccess = false
        try {
            logResourceCleanupMics("TRASH_STORAGE_PRESSURE_CLEANUP", "START")
            if (!storageUtils.isSpaceAvailable(0f, NoteBookBaseApplication.getInstance().userPreferences.maxStorageSpace)) {
                isDeleteSuccess = noteDataHelper.removeNoteBookResourcesFromTrash()
            }
            if (!storageUtils.isSpaceAvailable(0f, NoteBookBaseApplication.getInstance().userPreferences.maxStorageSpace)) {
                isDeleteSuccess = noteDataHelper.removeNoteGroupResourcesFromTrash()
            }
            if (!storageUtils.isSpaceAvailable(0f, NoteBookBaseApplication.getInstance().userPreferences.maxStorageSpace)) {
                isDeleteSuccess = noteDataHelper.removeNoteResourcesFromTrash()
            }
            logResourceCleanupMics(
                    "TRASH_STORAGE_PRESSURE_CLEANUP",
                    if (isDeleteSuccess) "SUCCESS" else "NO_CANDIDATE"
            )
        } catch (e: Exception) {
            logResourceCleanupMics("TRASH_STORAGE_PRESSURE_CLEANUP", "FAILURE")
            Log.logException(e)
        }
        return isDeleteSuccess
    }

    /**
     * Any reason not listed maps to FAILURE.
     */
    private fun getOfflineCleanupSegment(stopReason: String): String {
        return when (stopReason) {
            STOP_REASON_UNDER_LIMIT -> "UNDER_LIMIT"
            STOP_REASON_MAX_ITERATIONS -> "MAX_ITERATIONS"
            STOP_REASON_NO_PROGRESS -> "NO_PROGRESS"
            STOP_REASON_NO_CANDIDATE -> "NO_CANDIDATE"
            else -> "FAILURE"
        }
    }

    /**
     * Sends every cleanup outcome under the single RESOURCE_CLEANUP tag, with the feature name and
     * the outcome segment.
     */
    private fun logResourceCleanupMics(feature: String, segmentBy: String) {
        Log.mics(TAG_RESOURCE_CLEANUP, feature, segmentBy)
    }

    companion object {
        private const val TAG = "Notes"
        private const val TAG_RESOURCE_CLEANUP = "RESOURCE_CLEANUP"
        /**
         * 1073741824 bytes per GB.
         */
        private const val BYTES_PER_GB = 1024L * 1024L * 1024L
        /**
         * A stored offline limit of "-1" turns the offline storage cleanup off.
         */
        private const val OFFLINE_STORAGE_LIMIT_DISABLED = "-1"
        /**
         * Upper bound on evictions in one offline storage cleanup run.
         */
        private const val MAX_OFFLINE_STORAGE_CLEANUP_ITERATIONS = 1000
        /**
         * Stop reasons appear lowercase in debug logs; getOfflineCleanupSegment maps them to
         * uppercase mics segments.
         */
        private const val STOP_REASON_UNDER_LIMIT = "under_limit"
        private const val STOP_REASON_NO_CANDIDATE = "no_candidate"
        private const val STOP_REASON_NO_PROGRESS = "no_progress"
        private const val STOP_REASON_MAX_ITERATIONS = "max_iterations"
    }

}
