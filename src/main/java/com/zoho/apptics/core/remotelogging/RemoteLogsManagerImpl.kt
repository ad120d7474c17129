package com.zoho.apptics.core.remotelogging

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserManager
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements [RemoteLogsManager]
 *
 * This class is designed to manage and store logs efficiently, storing them in files.
 */
internal class RemoteLogsManagerImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val deviceManager: AppticsDeviceManager,
    private val userManager: AppticsUserManager,
    private val deviceTrackingState: AppticsDeviceTrackingState,
    private val network: AppticsAuthProtocol
) : RemoteLogsManager {

    // Directory for apptics logs files
    private val logsDir: File

    // Mutex for synchronizing log operations
    private val logMutex = Mutex()

    // Mutex for synchronizing log send operations
    private val syncLogsMutex = Mutex()

    /**
     * The directory is under the cache dir, so the system may clear it at any time. tryAppendLog
     * and addLog check for it again before writing.
     */
    init {
        // Initialize the cache directory for log files
        logsDir = File(context.cacheDir, "apptics-logs")

        // Create the directory if it does not exist
        if (!logsDir.exists()) {
            logsDir.mkdirs()
        }
    }


    /**
     * Deletes older log files from the cache directory.
     */
    private fun deleteOlderLogs() {
        // Get all files in the cache directory
        val files: Array<File>? = logsDir.listFiles()
        // Subdirectories are never written by this class, so they are removed outright. Only plain
        // files count toward the allocation.
        if (!files.isNullOrEmpty()) {
            // Delete directories first
            files.filter { it.isDirectory }.forEach { it.deleteRecursively() }

            // Delete older files until enough space is available
            while (!doesOfflineAllocationExceeds()) {
                // This keeps removing the oldest file while the total size is at or above
                // MAX_OFFLINE_ALLOCATION. doesOfflineAllocationExceeds returns true when the total
                // is under the limit.
                deleteOldestLogFile()
            }
        }
    }

    /**
     * Deletes the oldest log file from the cache directory.
     */
    private fun deleteOldestLogFile() {

        val files: Array<File>? = logsDir.listFiles()

        // Sort files by last modified time if there are multiple files
        if (files != null && files.size > 1) {
            // The sort is ascending by modification time, so the first entry is the oldest file.
            // That file may be the "current" file if it was the only one left.
            files.sortBy { it.lastModified() }  // Sort files by last modified time
        }

        // Delete the oldest file if there are files present
        if (!files.isNullOrEmpty()) {
            DebugLogger.debug("AppticsRemoteLogger - Deleted old files. ${files.first().name}")
            files.first().delete()  // Delete the oldest log file
        }
    }

    /**
     * Checks whether the offline storage allocation is still within the maximum allowed limit.
     *
     * @return True if the total size of the log files is below the limit, false otherwise.
     */
    private fun doesOfflineAllocationExceeds(): Boolean {
        val files: Array<File>? = logsDir.listFiles()
        var totalFileSize = 0L

        // Calculate the total size of all files in the cache directory
        files?.forEach {
            // Directories are skipped, so only file bytes are summed.
            if (it.isFile) {
                totalFileSize += it.length()
            }
        }
        // Check if the total size is below the maximum offline allocation
        return totalFileSize < MAX_OFFLINE_ALLOCATION
    }


    /**
     * Parses the device and user IDs from the given file name.
     *
     * The file name is expected to follow a specific format where the device ID and optionally the user ID
     * are separated by hyphens ("-"). The function splits the file name and extracts these IDs.
     *
     * @param fileName The name of the log file
     * @return A Pair containing the device rowID and user rowID, or null if the name cannot be parsed.
     *         If user rowID is not available, it defaults to -1.
     */
    private fun parseDeviceAndUserIdFromFileName(fileName: String): Pair<Int, Int>? {
        // Names look like "12-34-current.txt" when a user is known and "12-current.txt" when there
        // is none. Callers pass the name without its extension, after "current" has been replaced
        // by a timestamp. "12-34-1700000000000" gives (12, 34), and "12-1700000000000" gives (12,
        // -1). Any other number of parts gives null.
        return try {
            // Split the file name by hyphen to extract device_id and user_id if available
            val split = fileName.split("-")

            // If there are three parts return it, otherwise fallback to default value -1.
            when (split.size) {
                2 -> Pair(split[0].toInt(), -1)
                3 -> Pair(split[0].toInt(), split[1].toInt())
                else -> null
            }
        } catch (e: Throwable) {
            // A part that is not a number throws NumberFormatException. That case is reported here
            // and returns null, so it never reaches the caller.
            DebugLogger.error("AppticsRemoteLogger", e)
            null
        }
    }


    /**
     * Sends the given logs payload for the device and user encoded in the file name.
     * Returns a dummy success response if the file name or the payload cannot be parsed.
     */
    private suspend fun sendLogs(logsPayload: String, fileName: String): AppticsResponse =
        withContext(Dispatchers.IO) {

            // Parse the device and user IDs from the file name.
            val (deviceId, userId) = parseDeviceAndUserIdFromFileName(fileName)
                ?: return@withContext AppticsResponse.dummySuccessResponse()

            // Log files are stored as an unterminated array: "[" followed by the first entry, then
            // ",entry" for each later one. Here the closing "]" is added, so "[{a},{b}" becomes
            // "[{a},{b}]".
            val jsonPayload = try {
                JSONObject().apply {
                    // Adding the array of logs to the "logs" JSON array.
                    put("logs", JSONArray("$logsPayload]"))

                }
            } catch (e: Throwable) {
                DebugLogger.error("AppticsRemoteLogger:\n${e.stackTraceToString()}")
                // A payload that cannot be parsed returns a dummy success response rather than
                // throwing. syncLogs then deletes the file and moves on, instead of retrying the
                // same file forever.
                return@withContext AppticsResponse.dummySuccessResponse()
            }

            // The request is sent using the device and user rowIds taken from the file name, not
            // the current ones. This means logs written under an earlier user are sent with that
            // user's identity.
            network.makeNetworkRequestWithAuth(deviceId, userId) { network, authToken, deviceInfo, appticsUser ->

                // Adding the meta information to the JSON payload.
                jsonPayload.put("meta", deviceInfo.asMetaJson()!!)

                val gzippedFile = context.gzippedString(jsonPayload.toString())
                val isDebugView = AppticsModule.isDebugViewEnabled

                // When a user is present, the device ID, org ID and user ID are sent. Without a
                // user, only the anonymous ID is sent. The org ID is also left out when it is
                // blank.
                val request = AppticsHttpService.sendBatchedLogs(
                    isDebugViewEnabled = isDebugView,
                    authToken = "Bearer $authToken",
                    mapid = deviceInfo.appticsMapId,
                    apid = deviceInfo.appticsApid,
                    deviceId = if (appticsUser != null) deviceInfo.deviceId else null,
                    anonDeviceId = if (appticsUser == null) deviceInfo.anonymousId else null,
                    orgId = if (appticsUser != null && appticsUser.appticsOrgId.isNotBlank()) appticsUser.appticsOrgId else null,
                    userId = if (appticsUser != null) appticsUser.appticsUserId else null,
                    requestBody = gzippedFile,
                    portalId = zsoId,
                    projectID = projectId,
                    frameworkId = deviceInfo.appticsFrameworkId,
                    appVersionId = deviceInfo.appticsAppVersionId,
                )

                network.callWith(request)
            }
        }


    /**
     * Attempts to append log data to a specified file.
     *
     * This function tries to append the provided log data to the specified file.
     * If the file does not exist or the directory is not available, it creates them.
     * File errors are logged instead of being thrown.
     *
     * @param file: The file to which the log data will be appended.
     * @param logs: The log data to append
     */
    private fun tryAppendLog(file: File, logs: String) {
        // Failures are logged and swallowed, so a write error drops this entry without stopping
        // addLog.
        try {
            // If the cache directory does not exist, create it
            if (!logsDir.exists()) {
                logsDir.mkdirs()
            }
            file.appendText(logs)
        } catch (e: FileNotFoundException) {
            DebugLogger.error("AppticsRemoteLogger", e)
        } catch (e: IOException) {
            DebugLogger.error("AppticsRemoteLogger", e)
        }
    }

    /**
     * Adds a log message to the appropriate log file.
     *
     * This function appends the log message to the file associated with the current user and device.
     * If the file does not exist or the directory is not available, it creates them.
     *
     * @param logJson The log message to add.
     *
     */
    override suspend fun addLog(logJson: String) {
        // Check if the remote logger is enabled for the current customer ID
        if (!userManager.getOrgTrackingStatus()) {
            DebugLogger.debug("Remote Logger for the current customer ID is turned off in the Apptics Console.")
            return
        }

        // Retrieve the current device rowId
        var deviceId = deviceManager.currentDeviceRowId
        // If no rowId is cached, the device info is used as a fallback. If both give -1, the log
        // is dropped rather than written under an unknown device.
        if (deviceId == -1) {
            // Fallback to retrieve the current device info from the device manager
            deviceId = deviceManager.getCurrentDeviceInfo()?.rowId ?: -1
        }
        if (deviceId == -1) {
            DebugLogger.debug("AppticsRemoteLogger - DeviceManager initialization pending.")
            return
        }
        val userId = userManager.currentUserRowId.get()

        // Construct the file name
        val filename = "${deviceId}-${if (userId < 0) "" else "$userId-"}current.txt"

        // Create a file object for the current log file
        val currentFile = File(logsDir, filename)

        // Synchronize access to the log writing process
        logMutex.withLock {

            if (currentFile.exists()) {

                if (currentFile.length() < LOG_FILE_THRESHOLD) {
                    // The leading comma continues the open array that the "[" at file creation
                    // started.
                    tryAppendLog(currentFile, ",$logJson")
                } else {
                    // Checking if the total size exceeds the maximum offline allocation, delete old files.
                    deleteOlderLogs()
                    DebugLogger.debug("AppticsRemoteLogger - Log file threshold limits exceeds. Deleted old logs.")
                    // The renamed file has no extension, for example "12-34-1700000000000".
                    // Dropping "current" from the name freezes the file, and the next entry starts
                    // a fresh array in a new current file.
                    val newFileName = currentFile.nameWithoutExtension.replace("current", currentTime.toString())
                    val newFile = File(logsDir, newFileName)

                    currentFile.renameTo(newFile)  // Rename the current log file with the new file name
                    // After the rename, currentFile points to a path that no longer exists.
                    // appendText therefore creates a new file, which must start with "[".
                    tryAppendLog(currentFile, "[$logJson")
                }

            } else {
                // If the cache directory does not exist, create it
                if (!logsDir.exists()) {
                    logsDir.mkdirs()
                }
                tryAppendLog(currentFile, "[$logJson")
            }
            DebugLogger.debug("AppticsRemoteLogger - Added log.")
        }
    }

    /**
     * Retrieves the file to be synced from the cache directory.
     *
     * This suspending function synchronizes access to the log directory and retrieves
     * the appropriate file to be synced. If the file is not found,
     * it returns null.
     *
     * @return The File object to be synced or null if no file is found.
     */
    suspend fun getFileToSync(): File? {
        // This takes logMutex itself, so it must not be called while logMutex is held. Mutex is
        // not reentrant, and calling it inside would deadlock.
        logMutex.withLock {

            // Retrieve the list of files in the cache directory and sort them by last modified time
            val listOfFiles: File? = logsDir.listFiles()?.sortedBy { it.lastModified() }?.find { it.isFile }

            // If a file is found it syncs.
            if (listOfFiles != null) {
                // If the file name ends with the "current" suffix,
                // rename the file with the current timestamp and return the renamed file.
                if (listOfFiles.nameWithoutExtension.endsWith("current")) {
                    // The oldest file is picked first, even if it is the live "current" file.
                    // Renaming it under the lock means no addLog can append to a file that is
                    // being sent.
                    val newFileName = listOfFiles.nameWithoutExtension.replace("current", currentTime.toString())
                    val newFile = File(logsDir, newFileName)

                    // Rename the file and return the renamed file.
                    listOfFiles.renameTo(newFile)
                    return newFile
                } else {
                    // If the file name does not end with the "current" suffix, return the file directly
                    return listOfFiles
                }
            } else {
                DebugLogger.debug("AppticsRemoteLogger - Apptics Log files not found.")
            }
            return null
        }
    }

    /**
     * Logging counts as enabled only when usage tracking is also on. The stored flag defaults to
     * false.
     */
    override var isEnabled: Boolean
        get() = if (deviceTrackingState.isUsageTrackingEnabled()) {
            preferences.getBoolean("isLogsTrackingEnabled", false)
        } else {
            false
        }
        set(value) {
            preferences.edit().putBoolean("isLogsTrackingEnabled", value).apply()
        }

    /**
     * Synchronizes log files in the cache directory with the server.
     *
     * This suspending function syncs up to [MAX_LOGFILES_SYNC_PER_ATTEMPT] log files per attempt.
     */
    override suspend fun syncLogs() {

        // Calculate the time difference between the current time and the last synced time.
        val timeDiff = abs(currentTime - preferences.getLong("lastLogsSyncedTime", 0))

        // Prevent log sync
        if (timeDiff in 1..15000) {
            // Checks if the log sync is attempted too frequently (within 15 seconds).
            DebugLogger.debug("AppticsRemoteLogger - Logs cannot be flushed within 15seconds interval.")
            return
        }
        // After the server throttles a request, further syncs are refused for 60 seconds from the
        // last recorded attempt.
        if (preferences.getBoolean("isLogsSyncBlocked", false) && timeDiff < 60 * 1000) {
            DebugLogger.debug("AppticsRemoteLogger - Logs cannot be synced at this moment, Throttling Error")
            return
        }


        // The lock order is always syncLogsMutex first, then logMutex, and logMutex is released
        // again before getFileToSync takes it.
        syncLogsMutex.withLock {

            // Delete old log files before syncing
            logMutex.withLock {
                deleteOlderLogs()
            }

            /*
             Sync at most MAX_LOGFILES_SYNC_PER_ATTEMPT files, oldest first.
             */
            repeat(MAX_LOGFILES_SYNC_PER_ATTEMPT) {

                // This return exits syncLogs as soon as no file remains, even if fewer than
                // MAX_LOGFILES_SYNC_PER_ATTEMPT files were sent.
                val file: File = getFileToSync() ?: return  // If no file is found, stop syncing

                // Attempt to read the file contents and make a network request
                try {
                    val logs = file.readText()
                    val fileName = file.nameWithoutExtension

                    val response = sendLogs(logs, fileName)

                    // An unknown-host failure means no request reached the server. The sync time
                    // is not updated, so a retry is not held back by the 15-second limit.
                    if (response.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST) {
                        preferences.edit().putLong("lastLogsSyncedTime", currentTime).apply()
                    }

                    if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                        preferences.edit().putBoolean("isLogsSyncBlocked", true).apply()
                        // A throttled file is kept for a later attempt, and the blocked flag
                        // starts the 60-second wait.
                        return
                    }
                    preferences.edit().putBoolean("isLogsSyncBlocked", false).apply()

                    // Deletes the file if it was successfully synced.
                    if (response.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST
                        && response.statusCode != AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                        // Any other response, including server errors and dummy successes, deletes
                        // the file. Only unknown-host failures keep the file.
                        file.delete()
                    }

                } catch (e: FileNotFoundException) {
                    DebugLogger.error("AppticsRemoteLogger", e)
                }
            }
        }
    }

    /**
     * With a 200000-byte rotation threshold and a 1000000-byte cap, about five full files fit
     * before the oldest are deleted.
     */
    companion object {
        /** Maximum number of log files to sync per attempt */
        private const val MAX_LOGFILES_SYNC_PER_ATTEMPT = 3

        /** Maximum file size threshold for logs (in bytes). */
        private const val LOG_FILE_THRESHOLD = 200000L

        /** Maximum offline allocation (in bytes). */
        private const val MAX_OFFLINE_ALLOCATION = 1000000L
    }
}
