/*
 * Stores ANR reports as database rows and uploads them, either right after recording or in later
 * batched sync passes. recordANR inserts one row through addANR and sends it at once on an IO
 * coroutine. syncANR reads the stored rows grouped by device and user, clears old rows, and sends
 * each group's rows together. Both paths hold one shared mutex, and syncANR skips its pass when
 * that mutex is already held. After each send, the response is written back against the sent row
 * ids. Database and request builders such as sendANR and syncANRDeletion receive this instance as
 * an argument.
 */
package com.zoho.apptics.core.exceptions

import android.content.Context
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.user.AppticsUserManager
import java.util.Calendar
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal class ANRManagerImpl(
    internal val context: Context,
    private val appticsDB: AppticsDBWrapper,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState
) : ANRManager {
    /**
     * Shared by recordANR and syncANR, so inserting and sending one ANR never overlaps with a sync
     * pass over the same table.
     */
    private val anrMutex = Mutex()
    internal val syncFailedThreshold = 3
    /**
     * Starts at 0 and is overwritten with the lastAttemptTimestamp of the first row read by
     * updateAndGetANRStatsDataForSync.
     */
    internal val previousSyncANRStatsTimestamp = AtomicLong(0L)

    override fun recordANR(anrStatsJSONObject: JSONObject, timestamp: Long) {
        // A new scope is created on each call, so the caller returns at once and nothing outside
        // cancels the send.
        CoroutineScope(Dispatchers.IO).launch {
            anrMutex.withLock {
                // Null when tracking is off, no device row exists, or the insert failed, and in
                // those cases nothing is sent.
                addANR(anrStatsJSONObject, timestamp)?.let { anrStats ->
                    val anrStatsJsonArray = JSONArray().put(JSONObject(anrStats.anrJson))
                    val exceptionResponse =
                        sendANR(
                            anrStatsJsonArray,
                            anrStats.deviceRowId,
                            anrStats.userRowId,
                            arrayListOf(anrStats.rowId)
                        )
                    // A failed send leaves the row stored and schedules background work, so a
                    // later sync can retry it.
                    if (!exceptionResponse.isSuccess) {
                        AppticsModule.scheduleWork()
                        DebugLogger.debug("AppticsCrashTracker - ANR API has failed. Initialized scheduler.")
                    }
                    // Runs on success and on failure, so the single row always gets the outcome of
                    // its first attempt.
                    updateANRResponseWithDB(exceptionResponse, arrayListOf(anrStats.rowId))
                }
            }
        }
    }

    private suspend fun addANR(anrStatsJSONObject: JSONObject, timestamp: Long) = withContext(Dispatchers.IO) {
        // Any one of these three conditions is enough to drop the ANR without storing it.
        if (!appticsDeviceTrackingState.isCrashTrackingEnabled()
            || AppticsModule.isCurrentVersionArchived || !AppticsModule.errorTrackingStatus
        ) {
            DebugLogger.debug("AppticsCrashTracker - The ANR Tracker has been disabled or app version was archived.")
            DebugLogger.debug(
                "AppticsCrashTracker - Apptics Crash Tracker: ${appticsDeviceTrackingState.isCrashTrackingEnabled()}," + " Version Archived: ${AppticsModule.isCurrentVersionArchived}, " + "Error Tracking Status: ${AppticsModule.errorTrackingStatus}"
            )
            return@withContext null
        }

        var deviceId = appticsDeviceManager.currentDeviceRowId
        // -1 means no device row id is cached, so the device info is looked up, and without a
        // device the ANR is dropped.
        if (deviceId == -1) {
            deviceId = appticsDeviceManager.getCurrentDeviceInfo()?.rowId ?: return@withContext null
        }
        var userId = appticsUserManager.currentUserRowId.get()
        // A missing user does not stop recording: the id stays -1 and the ANR is stored without a
        // user.
        if (userId == -1) {
            userId = appticsUserManager.getCurrentUser()?.rowId ?: -1
        }

        // In tracking states 4 and 6 the ANR is not tied to a user
        val currentInstallStateIntValue = appticsDeviceTrackingState.currentTrackingState
        if (currentInstallStateIntValue == 4 || currentInstallStateIntValue == 6) {
            userId = -1
        }
        val anrStats = ANRStats(deviceId, userId, timestamp)
        anrStats.anrJson = anrStatsJSONObject.toString()
        anrStats.sessionStartTime = AppticsModule.sessionStartTime

        // safeDbCall yields null when the insert fails, which makes recordANR skip the send.
        val statsRowId = safeDbCall(appticsDB, addANRStatsRowId(anrStats))
        if (statsRowId == null) {
            return@withContext null
        } else {
            DebugLogger.debug("AppticsCrashTracker - The ANR stats have been inserted into the database. Row ID: $statsRowId")
            anrStats.rowId = statsRowId
            anrStats
        }
    }

    private suspend fun updateANRResponseWithDB(exceptionResponse: AppticsResponse, rowIds: ArrayList<Int>) =
        safeDbCall(appticsDB) { updateANRResponseWithDB(it, exceptionResponse, rowIds) }

    override suspend fun syncANR() {
        // This is a non-blocking check: if a record or another sync holds the lock, the pass ends
        // and the rows wait for the next sync.
        if (anrMutex.isLocked) {
            return
        }

        anrMutex.withLock {
            val allANRGroups =
                safeDbCall(appticsDB, ::getANRGroups) ?: return

            if (allANRGroups.isNotEmpty()) {
                // The Calendar is set to seven days before now and passed to the deletion query.
                val calendar = Calendar.getInstance().apply {
                    add(Calendar.DATE, -7)
                }
                safeDbCall(appticsDB, syncANRDeletion(this@ANRManagerImpl, calendar))
            }

            allANRGroups.forEach { anrGroup ->
                val anrStatsJsonArray = JSONArray()
                val anrRowIds = ArrayList<Int>()

                var anrStats =
                    safeDbCall(appticsDB, nextANRStats(anrGroup))
                // Each lookup starts from the previous row, so the loop walks one group's rows in
                // order until the query returns null.
                while (anrStats != null) {
                    anrStatsJsonArray.put(JSONObject(anrStats.anrJson))
                    anrRowIds.add(anrStats.rowId)

                    anrStats = safeDbCall(appticsDB, syncANRStatsLookup(anrStats, anrGroup))
                }

                if (anrStatsJsonArray.length() > 0) {
                    val anrResponse = sendANR(
                        anrStatsJsonArray, anrGroup.deviceRowId, anrGroup.userRowId, anrRowIds
                    )

                    // On throttling, the attempts for this group are reset and the return leaves
                    // syncANR entirely, releasing the lock and leaving the remaining groups for a
                    // later pass.
                    if (anrResponse.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                        resetAttemptsANR(anrRowIds)
                        return
                    }
                    updateANRResponseWithDB(anrResponse, anrRowIds)
                } else {
                    DebugLogger.debug("AppticsCrashTracker - ANR Stats Array is Empty.")
                }
            }
        }
    }

    internal suspend fun resetAttemptsANR(rowIds: ArrayList<Int>) {
        safeDbCall(appticsDB, resetAttemptsANR(rowIds, this))
    }

    private suspend fun sendANR(
        anrStatsJsonArray: JSONArray,
        deviceRowId: Int,
        userRowId: Int,
        rowIds: ArrayList<Int>
    ): AppticsResponse = withContext(Dispatchers.IO) {
        // The request carries the row ids and the JSON array, and the auth protocol is given the
        // device and user row ids for this group.
        appticsAuthProtocol.makeNetworkRequestWithAuth(
            deviceRowId,
            userRowId,
            sendANR(this@ANRManagerImpl, rowIds, anrStatsJsonArray)
        )
    }

    private fun updatePreviousSyncANRStatsTimestamp(lastAttemptTimestamp: Long) {
        previousSyncANRStatsTimestamp.set(lastAttemptTimestamp)
    }

    /**
     * The first row's previous lastAttemptTimestamp is saved before retry counts change. A row at
     * retryCount 0 becomes 1 and gets the current time as firstAttemptTimestamp, while a row at 2
     * becomes 3 and keeps its first attempt time. Returns the first row, or null when no rows
     * match.
     */
    internal suspend fun updateAndGetANRStatsDataForSync(anrRowIds: ArrayList<Int>): ANRStats? {
        val anrStatsList =
            safeDbCall(appticsDB) { getANRStats(it, anrRowIds) }
        if (anrStatsList.isNullOrEmpty()) {
            DebugLogger.debug("Non fatal with rowId $anrRowIds not found.")
            return null
        }

        val currentTimeStamp = currentTime
        updatePreviousSyncANRStatsTimestamp(anrStatsList.first().lastAttemptTimestamp)

        anrStatsList.forEach { anrStats ->
            if (anrStats.retryCount == 0) {
                anrStats.retryCount = 1
                anrStats.firstAttemptTimestamp = currentTimeStamp
            } else {
                anrStats.retryCount += 1
            }
        }
        safeDbCall(appticsDB) { updateANRStats(it, anrStatsList) }
        return anrStatsList.first()
    }

    /**
     * Writes the given timestamp into every listed row and returns whatever safeDbCall yields.
     */
    internal suspend fun updatePreviousSyncANRStatsTimestampToDatabase(
        anrRowIds: ArrayList<Int>,
        previousSyncANRStatsTimestampValue: Long
    ) =
        safeDbCall(appticsDB) { updatePreviousSyncTime(it, anrRowIds, previousSyncANRStatsTimestampValue) }

    private fun getPreviousSyncANRStatsTimestamp(): Long = previousSyncANRStatsTimestamp.get()

    internal fun buildExceptionPayload(
        anrStatsJsonArray: JSONArray,
        appticsDeviceInfo: AppticsDeviceInfo
    ): String {
        // The payload is an object with "meta" holding the device info and "exceptiondetails"
        // holding the ANR array, then gzipped into a string through the context.
        return JSONObject().apply {
            put("meta", appticsDeviceInfo.asMetaJson())
            put("exceptiondetails", anrStatsJsonArray)
        }.run {
            context.gzippedString(toString())
        }
    }
}
