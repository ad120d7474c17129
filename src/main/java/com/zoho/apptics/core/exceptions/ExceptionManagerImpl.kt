/*
 * Stores crash and non-fatal error reports as database rows and uploads them in batches, one batch
 * per device and user group. addNonFatal, recordCrash and addCrash check the tracking switches,
 * resolve the device and user row ids, and insert a row; recordCrash can also queue an immediate
 * worker request for the new row. syncCrash and syncNonFatal each hold their own mutex while they
 * prune old rows, pack rows into a JSON array of at most 500000 characters, rename legacy keys and
 * send the batch. Both sync paths share the preference keys lastExceptionsSyncedTime and
 * isExceptionSyncBlocked, so an upload of either kind delays the other. getRetryInfo bumps the
 * retry counters of the rows being sent and reports them for the request.
 */
package com.zoho.apptics.core.exceptions

import android.content.Context
import android.content.SharedPreferences
import androidx.work.workDataOf
import com.zoho.apptics.DebugLogger.debug
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule.Companion.errorTrackingStatus
import com.zoho.apptics.core.AppticsModule.Companion.isCurrentVersionArchived
import com.zoho.apptics.core.AppticsModule.Companion.sessionStartTime
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.network.AppticsResponse.StatusCodes
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.worker.AppticsCoreWorker
import java.util.Calendar
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The ExceptionManager implementation; workerDispatcher is a var so the dispatcher for addNonFatal
 * and the sync methods can be swapped after construction.
 */
internal class ExceptionManagerImpl(
    internal val context: Context,
    private val appticsDB: AppticsDBWrapper,
    internal val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState,
    private val preferences: SharedPreferences,
    var workerDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ExceptionManager {

    /**
     * Serializes the insert and rotation steps of addNonFatal, so two concurrent non-fatals cannot
     * interleave inserting and rotating.
     */
    private val nonFatalMutex = Mutex()

    /**
     * Limit in characters, compared against JSON string lengths rather than bytes, for one batch
     * array and for a single row.
     */
    private val maxCrashBodyLength = 500000

    /**
     * Passed to deleteCrashesWithSyncFailedThresold before each crash sync that has groups.
     */
    internal val syncFailedThreshold = 3

    internal val maxNonFatalPerSession = 3

    /**
     * Set in updateAndGetCrashStatsData to the lastAttemptTimestamp the first row of a batch had
     * before its retry count was bumped; read through getPreviousSyncCrashTimestamp.
     */
    internal val previousSyncCrashTimestamp = AtomicLong(0)

    /**
     * The non-fatal counterpart of previousSyncCrashTimestamp, set in
     * updateAndGetNonFatalStatsData.
     */
    internal val previousSyncNonFatalStatsTimestamp = AtomicLong(0)

    /**
     * Held for the whole of syncNonFatalByBatches; syncNonFatal returns at once instead of waiting
     * when it is already held.
     */
    private val nonFatalSyncMutex = Mutex()

    /**
     * Held for the whole of syncCrashesByBatches; syncCrash skips the run when it is already held.
     */
    private val crashSyncMutex = Mutex()

    /**
     * value is the string written into worker data as EXCEPTION_TYPE; getRetryInfo returns null
     * for ANR.
     */
    enum class ExceptionType(val value: String) {
        CRASH("fatal"),
        NONFATAL("nonfatal"),
        ANR("anr")
    }

    /**
     * Returns at once: the tracking checks run on the caller, and the insert runs later in a
     * coroutine on workerDispatcher. A zero sessionStartTime means no session is active, so the
     * stat is dropped rather than stored.
     */
    override fun addNonFatal(statJson: JSONObject) {
        val sessStartTime = sessionStartTime
        if (sessStartTime == 0L) {
            debug("AppticsCrashTracker - Session start time is 0, cannot add non-fatal stats.")
            return
        }
        if((appticsDeviceTrackingState.isCrashTrackingEnabled() && !isCurrentVersionArchived && errorTrackingStatus) == false) {
            debug("AppticsCrashTracker - The Crash Tracker has been disabled, the app version has been archived, or the Crash Tracker module was not added.")
            debug("AppticsCrashTracker - Apptics Crash Tracker: ${appticsDeviceTrackingState.isCrashTrackingEnabled()}, Version Archived: $isCurrentVersionArchived, Error Tracking Status: $errorTrackingStatus")
        }else{
            // A fresh scope per call, so the launched job is not tied to the caller's lifetime and
            // nothing waits for it.
            CoroutineScope(workerDispatcher).launch {
                if (!appticsUserManager.getOrgTrackingStatus()) {
                    debug("Nonfatal tracking for the current customer ID is turned off in the Apptics Console.")
                    return@launch
                }
                nonFatalMutex.withLock {
                    // -1 means no device row is cached. Here a missing device drops the non-fatal,
                    // while addCrash runs init() and tries once more.
                    val currentDeviceRowId = appticsDeviceManager.currentDeviceRowId
                    val deviceRowId = when (currentDeviceRowId) {
                        -1 -> {
                            val device = appticsDeviceManager.getCurrentDeviceInfo()
                            if (device == null) {
                                debug("AppticsCrashTracker - Device Info is null.")
                                return@launch
                            }
                            device.rowId
                        }

                        else -> currentDeviceRowId
                    }
                    // Unlike addCrash, a -1 user row id is not looked up again here; it is stored
                    // as -1.
                    val currentUserAAid = appticsUserManager.currentUserRowId.get()
                    val trackingState = appticsDeviceTrackingState.currentTrackingState
                    // Tracking states 4 and 6 keep the stats detached from the user.
                    val userRowId = when (trackingState) {
                        4, 6 -> -1

                        else -> currentUserAAid
                    }
                    val nonFatalStats = NonFatalStats(deviceRowId, userRowId, sessStartTime)
                    val nonFatalString = statJson.toString()
                    nonFatalStats.nonFatalJson = nonFatalString
                    nonFatalStats.sessionStartTime = sessStartTime
                    debug("AppticsCrashTracker - Non Fatal Stats: ${nonFatalStats.nonFatalJson}")
                    safeDbCall(appticsDB) { insertNonFatal(it, nonFatalStats) }
                    // Runs after the insert and under the same lock, using the session start time
                    // as the session key.
                    rotateNonFatals(sessStartTime)
                }
            }
        }
    }

    override suspend fun isExceptionDataAvailable(): Boolean {
        // Counts only crash rows, not non-fatals; a null count from safeDbCall counts as 0 and
        // gives false.
        return (safeDbCall(appticsDB, ::countCrashes) ?: 0) > 0
    }

    private suspend fun rotateNonFatals(sessionId: Long) {
        debug("AppticsCrashTracker - Rotate non fatals.")
        withContext(Dispatchers.IO) {
            // Passes the session id through to the database helper on the IO dispatcher.
            safeDbCall(appticsDB) { rotateNonFatals(it, sessionId) }
        }
    }

    /**
     * Kept in SharedPreferences under "lastCrashInfo"; apply() writes it to disk in the
     * background, while reads see the new value at once.
     */
    override var lastCrashInfo: String?
        get() = preferences.getString("lastCrashInfo", null)
        set(crashInfo) {
            debug("AppticsCrashTracker - Last crash has been stored.")
            preferences.edit().putString("lastCrashInfo", crashInfo.toString())
                .apply()
        }

    /**
     * Stores one crash row and returns it with its new rowId, or null when tracking blocks it, no
     * device can be found or the insert gives no id.
     */
    internal suspend fun addCrash(
        statJson: JSONObject,
        forceAnonymous: Boolean = false
    ): CrashStats? {
        return withContext(Dispatchers.IO) {
            // Written before the tracking checks, so lastCrashInfo holds the latest crash even
            // when that crash is not stored.
            lastCrashInfo = statJson.toString()
            // && binds tighter than ||, so forceAnonymous only bypasses the device crash-tracking
            // switch. An archived version or a false errorTrackingStatus still rejects the crash.
            // Example: tracking off and forceAnonymous true gives false && … = false, so the crash
            // is stored if the other two checks pass.
            if(!appticsDeviceTrackingState.isCrashTrackingEnabled() && !forceAnonymous || isCurrentVersionArchived || !errorTrackingStatus){
                debug("AppticsCrashTracker - The Crash Tracker has been disabled or app version was archived.")
                debug("AppticsCrashTracker - Apptics Crash Tracker: ${appticsDeviceTrackingState.isCrashTrackingEnabled()}, Version Archived: $isCurrentVersionArchived, Error Tracking Status: $errorTrackingStatus")
                // Records the outcome for isLastCrashTracked on both paths.
                isLastCrashTracked = false
                return@withContext null
            }
            isLastCrashTracked = true
            val currentDeviceRowId = appticsDeviceManager.currentDeviceRowId
            val deviceRowId = when (currentDeviceRowId) {
                -1 -> {
                    val device = appticsDeviceManager.getCurrentDeviceInfo()
                    val newDevice = when (device) {
                        null -> {
                            // With no cached or stored device, init() is tried once; if the device
                            // is still null, no crash row is written.
                            appticsDeviceManager.init()
                            appticsDeviceManager.getCurrentDeviceInfo() ?: return@withContext null
                        }
                        else -> device
                    }
                    newDevice.rowId
                }
                else -> currentDeviceRowId
            }
            val currentUserRowId = appticsUserManager.currentUserRowId.get()
            // A -1 cache falls back to getCurrentUser, and stays -1 when no user exists.
            val currentUserAAid = when (currentUserRowId) {
                -1 -> appticsUserManager.getCurrentUser()?.rowId ?: -1
                else -> currentUserRowId
            }
            val trackingState = appticsDeviceTrackingState.currentTrackingState
            // Tracking states 4 and 6 keep the stats detached from the user.
            val userRowId = when (trackingState) {
                4, 6 -> -1
                else -> currentUserAAid
            }
            // forceAnonymous overrides any tracking state and stores the crash with no user.
            val newUserRowId = when {
                forceAnonymous -> -1
                else -> userRowId
            }
            val crashStats = CrashStats(deviceRowId, newUserRowId)
            val crashString = statJson.toString()
            crashStats.crashJson = crashString
            crashStats.sessionStartTime = sessionStartTime
            debug("AppticsCrashTracker - CrashStats: ${crashStats.crashJson}")
            var rowId: Int?
            rowId = safeDbCall(appticsDB) { insertCrash(it, crashStats) }
            // A null result from safeDbCall means the insert gave no row id, so no CrashStats is
            // returned and recordCrash does not queue a worker.
            if (rowId == null) {
                return@withContext null
            }
            debug("AppticsCrashTracker - The crash stats have been inserted into the database. Row ID: $rowId")
            crashStats.rowId = rowId
            crashStats
        }
    }

    internal suspend fun sendExceptions(
        exceptionType: ExceptionType,
        processedRows: ArrayList<Int>,
        deviceRowId: Int,
        userRowId: Int,
        crashStatsArray: JSONArray,
        withTimeOut: Boolean = false
    ): AppticsResponse {
        // Runs the request object's invoke as the coroutine block on the IO dispatcher and returns
        // the AppticsResponse it produces.
        return withContext(
            Dispatchers.IO,
            ExceptionManagerSendExceptionsRequest(
                withTimeOut, this, deviceRowId, userRowId, exceptionType,
                processedRows, crashStatsArray
            )::invoke
        )
    }

    /**
     * Gzips the JSON text {"meta": device meta, "exceptiondetails": statsArray} through the
     * context extension gzippedString.
     */
    internal fun buildExceptionPayloadString(
        statsArray: JSONArray,
        deviceInfo: AppticsDeviceInfo
    ): String {
        return context.gzippedString(buildPayload(statsArray, deviceInfo))
    }

    private fun buildPayload(statsArray: JSONArray, deviceInfo: AppticsDeviceInfo): String {
        val builder = JSONObject()
        builder.put("meta", deviceInfo.asMetaJson())
        builder.put("exceptiondetails", statsArray)
        return builder.toString()
    }

    internal suspend fun updateCrashWithResponse(
        response: AppticsResponse,
        processedRows: ArrayList<Int>
    ) {
        // Hands the response and row ids to the database wrapper, with this manager passed along.
        safeDbCall(appticsDB) { it.updateCrashWithResponse(response, processedRows, this) }
    }

    private suspend fun updateNonFatalWithResponse(
        response: AppticsResponse,
        processedRows: ArrayList<Int>
    ) {
        safeDbCall(appticsDB) { it.updateNonFatalWithResponse(response, processedRows, this) }
    }

    /**
     * Uploads every stored crash group. The time gates come first, then pruning, then one batch
     * per group; any throttling response ends the whole run.
     */
    private suspend fun syncCrashesByBatches() {
        // The group list is read before pruning, so a group may have no rows left by the time its
        // loop starts; its array is then empty and only a debug line is logged.
        val crashGroups = safeDbCall(appticsDB, CrashGroupsFetcher())
        val currentSyncTime = currentTime
        val lastSyncTime = preferences.getLong("lastExceptionsSyncedTime", 0L)
        val timeDifference = abs(lastSyncTime - currentSyncTime)
        // A zero difference passes this gate. Example: last sync at 100000 ms and now 110000 ms
        // gives 10000, which is inside 1..15000, so the run is skipped.
        if (timeDifference in 1..15000) {
            debug("Crashes cannot be flushed within 15seconds interval.")
            return
        }
        val isBlocked = preferences.getBoolean("isExceptionSyncBlocked", false)
        // Once throttled, runs are held for 60 s from the last sync time. Example: blocked, last
        // sync at 100000 and now 140000 gives 40000 < 60000, so skip; at 170000 the 70000 gap lets
        // the run go on.
        if (isBlocked && timeDifference < 60000) {
            debug("Crashes cannot be synced at this moment, Throttling Error")
            return
        }
        // Pruning runs only when there are groups: rows past the failed-sync threshold, rows older
        // than seven days from now, and rows whose attempts are exhausted.
        if (crashGroups?.isNotEmpty() == true) {
            val date = Calendar.getInstance()
            date.add(Calendar.DAY_OF_MONTH, -7)
            safeDbCall(appticsDB) {
                it.crashDao.apply {
                    deleteCrashesWithSyncFailedThresold(syncFailedThreshold)
                    deleteOlderCrash(date.timeInMillis)
                    deleteAttemptsExceed()
                }
            }
        }
        crashGroups?.forEach { crashGroup ->
            val crashArr = JSONArray()
            val processableRowIds = arrayListOf<Int>()
            var crashLength = 0
            // Batches are built row by row in the order the fetchers return them; each next row
            // comes from CrashBatchItemFetcher, given the current row and its group.
            var crash = safeDbCall(appticsDB, FirstCrashFetcher(crashGroup))
            while (crash != null && crashLength < maxCrashBodyLength) {
                // Admits a row only if the running length plus its raw JSON fits under
                // maxCrashBodyLength. crashLength is then re-measured from the serialized array,
                // so commas and brackets count too. The first row that would overflow ends the
                // batch; it stays in the database for a later run. A single row longer than the
                // limit is never sent; it is passed over so the rows after it can still go.
                if (crash.crashJson.length > maxCrashBodyLength) {
                    debug("AppticsCrashTracker - The crash body length has exceeded ${crash.crashJson.length}.")
                    crash = safeDbCall(appticsDB, CrashBatchItemFetcher(Ref.ObjectRef<CrashStats?>().apply { element = crash }, crashGroup))
                } else if (crashLength + crash.crashJson.length <= maxCrashBodyLength) {
                    crashArr.put(JSONObject(crash.crashJson))
                    processableRowIds.add(crash.rowId)
                    // Example: two rows of 100 characters each make "[a,b]", which is 203 long,
                    // not 200.
                    crashLength = crashArr.toString().length
                    crash = safeDbCall(appticsDB, CrashBatchItemFetcher(Ref.ObjectRef<CrashStats?>().apply { element = crash }, crashGroup))
                } else {
                    debug("AppticsCrashTracker - The crash body length has exceeded ${crashLength + crash.crashJson.length}.")
                    break
                }
            }
            if (crashArr.length() > 0) {
                val response = sendExceptions(
                    ExceptionType.CRASH,
                    processableRowIds,
                    crashGroup.deviceRowId,
                    crashGroup.userRowId,
                    refactorLegacyCrashJSON(crashArr)
                )
                // An unknown-host failure leaves the last sync time unchanged, so the next attempt
                // is not held back by the 15-second gate.
                if (response.statusCode != StatusCodes.UNKNOWN_HOST) {
                    currentTime.also {
                        preferences.edit().putLong("lastExceptionsSyncedTime", it)
                            .apply()
                    }
                }
                // forEach is inline, so this return leaves syncCrashesByBatches and stops all
                // remaining groups, not only this one. The batch's attempt counts are reset first.
                if (response.statusCode == StatusCodes.URL_THROTTLING_ERROR) {
                    preferences.edit().putBoolean("isExceptionSyncBlocked", true)
                        .apply()
                    resetAttemptsCrashes(processableRowIds)
                    return
                }
                // Any other response clears the throttle flag before the rows are updated from the
                // response.
                preferences.edit().putBoolean("isExceptionSyncBlocked", false)
                    .apply()
                updateCrashWithResponse(response, processableRowIds)
            } else {
                debug("AppticsCrashTracker - Crash Stats Array is Empty.")
            }
        }
    }

    /**
     * Mirrors syncCrashesByBatches with the same preference keys, so a crash upload also holds
     * non-fatal uploads for 15 s. Here the groups are fetched only after both time gates pass.
     */
    private suspend fun syncNonFatalByBatches() {
        val currentSyncTime = currentTime
        val lastSyncTime = preferences.getLong("lastExceptionsSyncedTime", 0L)
        val timeDifference = abs(lastSyncTime - currentSyncTime)
        if (timeDifference in 1..15000) {
            return
        }
        val isBlocked = preferences.getBoolean("isExceptionSyncBlocked", false)
        if (isBlocked && timeDifference < 60000) {
            return
        }
        val nonFatalGroups = safeDbCall(appticsDB, NonFatalGroupsFetcher())
        if (nonFatalGroups?.isNotEmpty() == true) {
            val date = Calendar.getInstance()
            date.add(Calendar.DAY_OF_MONTH, -7)
            // Pruning of non-fatal rows is left to NonFatalBatchCleanup, given this manager and
            // the date seven days back.
            safeDbCall(appticsDB, NonFatalBatchCleanup(this, date))
        }
        nonFatalGroups?.forEach { nonFatalGroup ->
            val nonFatalArr = JSONArray()
            val processableRowIds = arrayListOf<Int>()
            var nonFatalLength = 0
            var nonFatal = safeDbCall(appticsDB, FirstNonFatalFetcher(nonFatalGroup))
            // Batching follows the same length rule as crashes: the first row that does not fit
            // ends the batch, and a single row longer than the limit is passed over.
            while (nonFatal != null && nonFatalLength < maxCrashBodyLength) {
                if (nonFatal.nonFatalJson.length > maxCrashBodyLength) {
                    debug("AppticsCrashTracker - The crash body length has exceeded ${nonFatal.nonFatalJson.length}.")
                    nonFatal = safeDbCall(
                        appticsDB, NonFatalBatchItemFetcher(Ref.ObjectRef<NonFatalStats?>().apply { element = nonFatal }, nonFatalGroup)
                    )
                } else if (nonFatalLength + nonFatal.nonFatalJson.length <= maxCrashBodyLength) {
                    nonFatalArr.put(JSONObject(nonFatal.nonFatalJson))
                    processableRowIds.add(nonFatal.rowId)
                    nonFatalLength = nonFatalArr.toString().length
                    nonFatal = safeDbCall(
                        appticsDB, NonFatalBatchItemFetcher(Ref.ObjectRef<NonFatalStats?>().apply { element = nonFatal }, nonFatalGroup)
                    )
                } else {
                    debug("AppticsCrashTracker - The crash body length has exceeded ${nonFatalLength + nonFatal.nonFatalJson.length}.")
                    break
                }
            }
            if (nonFatalArr.length() > 0) {
                val response = sendExceptions(
                    ExceptionType.NONFATAL, processableRowIds, nonFatalGroup.deviceRowId,
                    nonFatalGroup.userRowId, refactorLegacyCrashJSON(nonFatalArr)
                )
                if (response.statusCode != StatusCodes.UNKNOWN_HOST) {
                    currentTime.also {
                        preferences.edit().putLong("lastExceptionsSyncedTime", it)
                            .apply()
                    }
                }
                // As with crashes, return leaves the whole function, so no later group is sent
                // after a throttling response.
                if (response.statusCode == StatusCodes.URL_THROTTLING_ERROR) {
                    preferences.edit().putBoolean("isExceptionSyncBlocked", true)
                        .apply()
                    resetAttemptsNonFatals(processableRowIds)
                    return
                }
                preferences.edit().putBoolean("isExceptionSyncBlocked", false)
                    .apply()
                updateNonFatalWithResponse(response, processableRowIds)
            } else {
                debug("AppticsCrashTracker - Non fatal Stats Array is Empty.")
            }
        }
    }

    /**
     * Rewrites rows stored in the older key layout; any object that already has "errortype" is
     * passed through untouched. The objects are changed in place, as org.json getJSONObject
     * returns the stored instance.
     */
    private fun refactorLegacyCrashJSON(inputJSONArray: JSONArray): JSONArray {
        // A missing key is left missing; opt returns null for it, so nothing is added under the
        // new name.
        fun replaceKey(jsonObject: JSONObject, oldKey: String, newKey: String) {
            val value = jsonObject.opt(oldKey) ?: return
            jsonObject.remove(oldKey)
            jsonObject.put(newKey, value)
        }

        val outputJSONArray = JSONArray()

        for (i in 0 until inputJSONArray.length()) {
            if (inputJSONArray.optJSONObject(i).has("errortype")) {
                outputJSONArray.put(inputJSONArray.optJSONObject(i))
                continue
            }
            val outputJSONObject = inputJSONArray.getJSONObject(i)
            if (outputJSONObject.has("reactnativemessage")) {
                // React Native rows become errortype "reactnative" and lose numberofoccurance.
                replaceKey(outputJSONObject, "reactnativemessage", "message")
                outputJSONObject.put("errortype", "reactnative")
                outputJSONObject.remove("numberofoccurance")
            } else {
                // Native rows use whichever of "crash" or "nonfatal" is present as message.
                // Because get throws when a key is absent, they must carry "happendat". Example:
                // {"crash":"x","happendat":5,"batteryin":40} becomes
                // {"message":"x","listofhappenedtime":5,"errortype":"native","batterystatus":40,"happenedcount":1,"happenedat":5}.
                replaceKey(outputJSONObject, "crash", "message")
                replaceKey(outputJSONObject, "nonfatal", "message")
                outputJSONObject.remove("networkbandwidth")
                outputJSONObject.put("listofhappenedtime", outputJSONObject.get("happendat"))
                outputJSONObject.put("errortype", "native")
                replaceKey(outputJSONObject, "batteryin", "batterystatus")
            }
            // Every rewritten row counts as one occurrence, whatever count it held before.
            outputJSONObject.put("happenedcount", 1)
            replaceKey(outputJSONObject, "happendat", "happenedat")
            outputJSONArray.put(outputJSONObject)
        }

        return outputJSONArray
    }

    /**
     * Used after a throttling response, so the rows of that batch can be sent again later.
     */
    internal suspend fun resetAttemptsCrashes(rowIds: ArrayList<Int>) {
        safeDbCall(appticsDB) { resetCrashAttempts(it, rowIds) }
    }

    internal suspend fun resetAttemptsNonFatals(rowIds: ArrayList<Int>) {
        safeDbCall(appticsDB) { resetNonFatalAttempts(it, rowIds) }
    }

    /**
     * Bumps the retry count of every row in the batch. A row at 0 goes to 1 and gets
     * firstAttemptTimestamp = now; a row at 2 goes to 3. Returns the first row as the batch's
     * representative, or null when no rows are found.
     */
    private suspend fun updateAndGetCrashStatsData(rowIds: ArrayList<Int>): CrashStats? {
        val crashes = safeDbCall(appticsDB) { it.getCrashStatsByRowIds(rowIds) }
        if (crashes.isNullOrEmpty()) {
            debug("Engagement with rowId $rowIds not found.")
            return null
        }
        val currentTime = currentTime
        // Captured before the rows are written back, from the first row only.
        updatePreviousSyncCrashTimestamp(crashes.first().lastAttemptTimestamp)
        for (crashStats in crashes) {
            if (crashStats.retryCount == 0) {
                crashStats.retryCount = 1
                crashStats.firstAttemptTimestamp = currentTime
            } else crashStats.retryCount++
        }
        safeDbCall(appticsDB) { it.updateCrashStats(crashes) }
        return crashes.first()
    }

    private suspend fun updateAndGetNonFatalStatsData(rowIds: ArrayList<Int>): NonFatalStats? {
        val nonFatals = safeDbCall(appticsDB) { it.getNonFatalStatsByRowIds(rowIds) }
        if (nonFatals.isNullOrEmpty()) {
            debug("Non fatal with rowId $rowIds not found.")
            return null
        }
        val currentTime = currentTime
        updatePreviousSyncNonFatalStatsTimestamp(nonFatals.first().lastAttemptTimestamp)
        for (nonFatalStats in nonFatals) {
            if (nonFatalStats.retryCount == 0) {
                nonFatalStats.retryCount = 1
                nonFatalStats.firstAttemptTimestamp = currentTime
            } else nonFatalStats.retryCount++
        }
        safeDbCall(appticsDB) { it.updateNonFatalStats(nonFatals) }
        return nonFatals.first()
    }

    internal fun getPreviousSyncCrashTimestamp(): Long = previousSyncCrashTimestamp.get()

    internal fun getPreviousSyncNonFatalStatsTimestamp(): Long =
        previousSyncNonFatalStatsTimestamp.get()

    private fun updatePreviousSyncCrashTimestamp(newTimestamp: Long) =
        previousSyncCrashTimestamp.set(newTimestamp)

    private fun updatePreviousSyncNonFatalStatsTimestamp(newTimestamp: Long) =
        previousSyncNonFatalStatsTimestamp.set(newTimestamp)

    /**
     * Returns null for ANR, and a RetryInfo with all null fields when the rows are gone.
     */
    internal suspend fun getRetryInfo(
        exceptionType: ExceptionType,
        processedRows: ArrayList<Int>
    ): RetryInfo? = when {
        exceptionType == ExceptionType.CRASH -> {
            val crashData = updateAndGetCrashStatsData(processedRows)
            RetryInfo(crashData?.retryCount, crashData?.firstAttemptTimestamp, crashData?.lastAttemptTimestamp)
        }
        exceptionType == ExceptionType.NONFATAL -> {
            val nonFatalStatsData = updateAndGetNonFatalStatsData(processedRows)
            RetryInfo(nonFatalStatsData?.retryCount, nonFatalStatsData?.firstAttemptTimestamp, nonFatalStatsData?.lastAttemptTimestamp)
        }
        else -> null
    }

    /**
     * With attemptDelivery, the stored crash is also handed to an immediate worker request
     * carrying its device, user and row ids. Without it, the crash is only stored for a later
     * sync.
     */
    override suspend fun recordCrash(
        statJson: JSONObject,
        forceAnonymous: Boolean,
        attemptDelivery: Boolean,
        isTimedDelivery: Boolean
    ) {
        // The org-level switch is checked on the caller before moving to IO, and before
        // lastCrashInfo is written.
        if (!appticsUserManager.getOrgTrackingStatus()) {
            debug("Crash tracking for the current customer ID is turned off in the Apptics Console.")
            return
        }
        withContext(Dispatchers.IO) work@{
            if (attemptDelivery) {
                val crashData =
                    addCrash(statJson, forceAnonymous) ?: return@work
                val crashWorkData = workDataOf(
                    AppticsCoreWorker.DEVICE_ROW_ID to crashData.deviceRowId,
                    AppticsCoreWorker.USER_ROW_ID to crashData.userRowId,
                    AppticsCoreWorker.EXCEPTION_ROW_ID to intArrayOf(crashData.rowId),
                    AppticsCoreWorker.EXCEPTION_TYPE to ExceptionType.CRASH.value,
                    AppticsCoreWorker.SYNC_IMMEDIATE to isTimedDelivery
                )
                // isTimedDelivery is sent both as SYNC_IMMEDIATE and as alwaysEmmit.
                AppticsCoreWorker.emitImmediateWorkRequest(
                    crashWorkData, alwaysEmmit = isTimedDelivery
                )
            } else {
                addCrash(statJson, forceAnonymous)
            }
        }
    }

    /**
     * Writes lastAttemptTime to the given rows of the crash or non-fatal table, as chosen by
     * crashType.
     */
    internal suspend fun updatePreviousTimestampToDatabase(
        rowIds: ArrayList<Int>, lastAttemptTime: Long, crashType: ExceptionType
    ) {
        safeDbCall(appticsDB) { it.updatePreviousTimestampToDatabase(crashType, rowIds, lastAttemptTime) }
    }

    override suspend fun syncCrash() {
        withContext(workerDispatcher) {
            if (!errorTrackingStatus) {
                debug("AppticsCrashTracker - The pricing tag is: $errorTrackingStatus.")
                return@withContext
            }
            // A call that finds the lock held returns at once rather than queueing a second run
            // behind it.
            if (crashSyncMutex.isLocked) {
                debug("AppticsCrashTracker - The crash sync mutex was locked.")
                return@withContext
            }
            crashSyncMutex.withLock {
                syncCrashesByBatches()
            }
        }
    }

    override suspend fun syncNonFatal() {
        withContext(workerDispatcher) {
            if (!errorTrackingStatus) {
                debug("AppticsCrashTracker - The pricing tag is: $errorTrackingStatus.")
                return@withContext
            }
            if (nonFatalSyncMutex.isLocked) {
                debug("AppticsCrashTracker - The non fatal sync mutex was locked.")
                return@withContext
            }
            nonFatalSyncMutex.withLock {
                syncNonFatalByBatches()
            }
        }
    }

    /**
     * Persisted under "isLastCrashTracked" and false until addCrash first sets it. It records
     * whether the latest crash passed addCrash's tracking checks.
     */
    override var isLastCrashTracked: Boolean
        get() = preferences.getBoolean("isLastCrashTracked", false)
        set(isTracked) = preferences.edit().putBoolean("isLastCrashTracked", isTracked).apply()
}
