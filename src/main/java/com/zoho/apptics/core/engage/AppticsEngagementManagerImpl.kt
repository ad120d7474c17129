/*
 * Collects app engagements (sessions, events, screens, API calls, popups and others) in an
 * in-memory buffer, then writes them to the database as one grouped JSON row and uploads stored
 * rows to the server. processEngagement adds items under the lock and writes the buffer once its
 * summed size reaches the threshold. processInMemEngagements and flush write whatever is buffered.
 * syncEngagements then reads rows one at a time, sends each through the auth protocol and applies
 * the response to that row. Shared preferences hold the last sync time and a throttling flag,
 * which flush checks before it writes or sends anything. segregateCustomEventProperty separately
 * validates custom event properties and returns either typed data or error codes.
 */
package com.zoho.apptics.core.engage

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.user.AppticsUserManager
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * workerDispatcher is a var, so it can be swapped; it runs the buffer coroutines, the database
 * insert and the whole sync loop.
 */
internal class AppticsEngagementManagerImpl(
    internal val context: Context,
    internal val appticsDb: AppticsDBWrapper,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    internal val appticsDeviceManager: AppticsDeviceManager,
    internal val appticsUserManager: AppticsUserManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState,
    private val preferences: SharedPreferences,
    var workerDispatcher: CoroutineDispatcher = Dispatchers.IO
) : EngagementManager {
    /**
     * Compared against the running total of engagement.size(), not the number of items; when the
     * total reaches 10000 the buffer is written and cleared.
     */
    private val engagementSizeThreshold = 10000
    /**
     * Plain ArrayList, so every mutation happens under lock, in processEngagement and
     * processInMemEngagements; insertInDb clears it only while one of those holds the lock.
     */
    private val engagements = arrayListOf<AppticsEngagement>()
    /**
     * Sum of size() for everything in engagements; it must be reset together with the list or the
     * threshold check drifts.
     */
    private val inMemSize = AtomicInteger(0)

    internal val maxEngagementFailureThreshold = 3
    /**
     * Upper bound on rows uploaded in one syncEngagements run; when onlyLastSession is true the
     * loop stops after one row anyway.
     */
    private val maxEngagementCallsPerSync = 3

    /**
     * Key must start with a letter, followed by up to 49 letters, digits or underscores, so 1 to
     * 50 characters; "user_id" passes, while "_id" and "1st" fail.
     */
    private val keyRegex = "^[a-zA-Z][a-zA-Z0-9_]{0,49}$"
    /**
     * These codes fill the "code" array of an invalid segregateCustomEventProperty result.
     */
    private val sizeExceed = 101
    private val more25Key = 102
    private val keyRegexFailure = 103
    private val valueRegexFailure = 104

    /**
     * The pattern string is compiled again on every call.
     */
    private fun checkKeyRegex(keyString: String) = keyRegex.toRegex().matches(keyString)

    private fun cleanInMem() {
        engagements.clear()
        inMemSize.set(0)
    }

    /**
     * Booleans are not Numbers in Kotlin, so the order of branches does not matter; nested
     * JSONObject, JSONArray and JSONObject.NULL all fall to OTHER.
     */
    private fun findDataType(instance: Any): EventPropertyTypes {
        return when (instance) {
            is Number -> EventPropertyTypes.NUMBER
            is Boolean -> EventPropertyTypes.BOOLEAN
            is String -> EventPropertyTypes.STRING
            else -> EventPropertyTypes.OTHER
        }
    }

    /**
     * Each engagement lands in the array for its type; engagements whose asJSON() is null, and
     * types not listed, are dropped. The caller must hold lock because the buffer is read
     * directly.
     */
    private fun formatAsJSON(): JSONObject? {
        val sessionArray = JSONArray()
        val eventArray = JSONArray()
        val screenArray = JSONArray()
        val apiArray = JSONArray()
        val appUpdatesArray = JSONArray()
        val rateUsArray = JSONArray()
        val rcArray = JSONArray()
        val crossPromoArray = JSONArray()
        for (e in engagements) {
            val jsonObject = e.asJSON()
            jsonObject?.let {
                when (e.type()) {
                    AppticsEngagementType.SESSION -> sessionArray.put(it)
                    AppticsEngagementType.EVENT -> eventArray.put(it)
                    AppticsEngagementType.SCREEN -> screenArray.put(it)
                    AppticsEngagementType.API -> apiArray.put(it)
                    AppticsEngagementType.APP_UPDATES_POPUP -> appUpdatesArray.put(it)
                    AppticsEngagementType.RATE_US -> rateUsArray.put(it)
                    AppticsEngagementType.RC -> rcArray.put(it)
                    AppticsEngagementType.CROSS_PROMO -> crossPromoArray.put(it)
                    else -> Unit
                }
            }
        }

        val obj = JSONObject()
        if (sessionArray.length() > 0) {
            obj.put(AppticsEngagementType.SESSION.value, sessionArray)
        }

        if (eventArray.length() > 0) {
            obj.put(AppticsEngagementType.EVENT.value, eventArray)
        }

        if (screenArray.length() > 0) {
            obj.put(AppticsEngagementType.SCREEN.value, screenArray)
        }

        if (apiArray.length() > 0) {
            obj.put(AppticsEngagementType.API.value, apiArray)
        }

        // Unlike the other types, update popups are nested one level deeper: {"appupdates":
        // {<popup type value>: [...]}}.
        if (appUpdatesArray.length() > 0) {
            val appUpdatesObject = JSONObject()
            appUpdatesObject.put(AppticsEngagementType.APP_UPDATES_POPUP.value, appUpdatesArray)
            obj.put("appupdates", appUpdatesObject)
        }

        if (rateUsArray.length() > 0) {
            obj.put(AppticsEngagementType.RATE_US.value, rateUsArray)
        }

        if (crossPromoArray.length() > 0) {
            obj.put(AppticsEngagementType.CROSS_PROMO.value, crossPromoArray)
        }

        if (rcArray.length() > 0) {
            obj.put(AppticsEngagementType.RC.value, rcArray)
        }

        // Returning null on an empty buffer lets callers skip insertInDb entirely.
        return if (obj.length() > 0) obj else null
    }

    /**
     * Holds the lastAttemptTimestamp a row had before updateAndGetEngagementData overwrote it;
     * resetAttempt logs it.
     */
    private val previousSyncTimestamp = AtomicLong(0)

    fun getPreviousSyncTimestamp(): Long {
        return previousSyncTimestamp.get()
    }

    /**
     * toSet keeps first-occurrence order, so [103, 104, 103] becomes [103, 104].
     */
    private fun getUnique(myArray: ArrayList<Int>): JSONArray {
        val jsonArray = JSONArray()
        myArray.toSet().forEach {
            jsonArray.put(it)
        }
        return jsonArray
    }

    /**
     * The org switch is checked before device usage tracking; only when both allow it does the
     * insert run on workerDispatcher.
     */
    private suspend fun insertInDb(jsonObject: JSONObject) {
        if (!appticsUserManager.getOrgTrackingStatus()) {
            DebugLogger.debug("Engagement tracking for the current customer ID is turned off in the Apptics Console.")
            return
        }

        // Read before the usage check; it decides whether the stored row is tied to the user.
        val currentTrackingState = appticsDeviceTrackingState.currentTrackingState
        // With usage tracking off the buffered data is discarded rather than kept for later.
        if (!appticsDeviceTrackingState.isUsageTrackingEnabled()) {
            cleanInMem()
            return
        }

        withContext(workerDispatcher) {
            InsertInDbLambda(this@AppticsEngagementManagerImpl, currentTrackingState, jsonObject)()
        }
    }

    /**
     * Old-format payloads are recognised by a long "event" field in the first element of "events";
     * a missing key, an empty array, or a first element without such a field yields false.
     */
    internal fun isLegacyEvent(inputJSONObject: JSONObject): Boolean {
        if (!inputJSONObject.has("events")) return false
        val eventsJsonArray = inputJSONObject.getJSONArray("events")
        if (eventsJsonArray.length() == 0) {
            return false
        }

        return try {
            eventsJsonArray.getJSONObject(0).getLong("event")
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun makeJSONArray(arrayList: ArrayList<*>): JSONArray {
        val jsonArray = JSONArray()
        arrayList.forEach {
            jsonArray.put(it)
        }
        return jsonArray
    }

    /**
     * The older rate-us format has "popupsource" in its first element; the whole array is then
     * removed before upload, and only the first element is inspected.
     */
    private fun removeOldRateUsFromPayload(inputJSONObject: JSONObject) {
        val rateUsArrayKey = AppticsEngagementType.RATE_US
        if (!inputJSONObject.has(rateUsArrayKey.value)) return
        val ratingArray = inputJSONObject.getJSONArray(rateUsArrayKey.value)
        val isOldFormat = ratingArray.length() > 0 && ratingArray.getJSONObject(0).has("popupsource")
        if (isOldFormat) {
            inputJSONObject.remove(rateUsArrayKey.value)
        }
    }

    /**
     * Undoes the attempt recorded by updateAndGetEngagementData via ResetAttemptLambda.
     */
    internal suspend fun resetAttempt(engagementRowId: Int) {
        DebugLogger.debug("Resetting attempt for engagement with rowId $engagementRowId with previous sync timestamp ${getPreviousSyncTimestamp()}")
        safeDbCall(appticsDb, ResetAttemptLambda(engagementRowId, this)::invoke)
    }

    /**
     * When offline it returns a failure before updateEngagementsWithResponse runs, so the row's
     * failure count is not raised.
     */
    private suspend fun sendEngagements(engagementRowId: Int, deviceRowId: Int, userRowId: Int, statsJson: String): AppticsResponse {
        if (!context.isConnected()) {
            return AppticsResponse.apiFailureResponse()
        }
        // A JSON parse error or an exception from the request becomes apiFailureResponse, and that
        // failure is still applied to the row below.
        val appticsResponse = runCatching {
            val inputJSONObject = JSONObject(statsJson)
            removeOldRateUsFromPayload(inputJSONObject)
            appticsAuthProtocol.makeNetworkRequestWithAuth(
                deviceRowId,
                userRowId,
                SendEngagementsResponseLambda(inputJSONObject, this, engagementRowId)::invoke
            )
        }.getOrNull() ?: AppticsResponse.apiFailureResponse()
        updateEngagementsWithResponse(appticsResponse, engagementRowId)
        return appticsResponse
    }

    /**
     * Cuts to 50 characters, the maximum the key regex allows; a 60-character key is reported by
     * its first 50.
     */
    private fun trimToLengthRestriction(value: String): String {
        return if (value.length > 50) {
            value.substring(0, 50)
        } else {
            value
        }
    }

    /**
     * Returns null and writes nothing when the row is missing. Otherwise it saves the old
     * lastAttemptTimestamp to previousSyncTimestamp, stamps the attempt with the current time and
     * increments retryCount. For example, retryCount 0 becomes 1 and firstAttemptTimestamp is set
     * to now; retryCount 2 becomes 3 and keeps its first timestamp.
     */
    internal suspend fun updateAndGetEngagementData(engagementRowId: Int): EngagementStats? {
        val engagementStats = safeDbCall(appticsDb) {
            it.getEngagement(engagementRowId)
        }

        if (engagementStats == null) {
            DebugLogger.debug("Engagement with rowId $engagementRowId not found.")
            return null
        }

        updatePreviousSyncTimestamp(engagementStats.lastAttemptTimestamp)
        engagementStats.lastAttemptTimestamp = currentTime
        if (engagementStats.retryCount == 0) {
            engagementStats.retryCount++
            engagementStats.firstAttemptTimestamp = currentTime
        } else {
            engagementStats.retryCount++
        }
        safeDbCall(appticsDb) {
            it.updateEngagement(engagementStats)
        }
        val updatedRetryCount = engagementStats.retryCount
        val updatedFirstAttemptTimestamp = engagementStats.firstAttemptTimestamp
        val updatedLastAttemptTimestamp = engagementStats.lastAttemptTimestamp
        DebugLogger.debug("Engagement with rowId $engagementRowId updated with retry count $updatedRetryCount and timestamps. First Attempt: $updatedFirstAttemptTimestamp, Last Attempt: $updatedLastAttemptTimestamp")
        return engagementStats
    }

    /**
     * A successful row is deleted. A failed row gets its failure count raised, and its attempt is
     * undone when the host was unknown or the call was throttled.
     */
    private suspend fun updateEngagementsWithResponse(response: AppticsResponse, engagementRowId: Int) {
        safeDbCall(appticsDb) {
            it.updateEngagementsWithResponse(response, engagementRowId, this)
        }
    }

    /**
     * Writes previousUpdateTime into the stored row through updatePreviousSyncTime, inside
     * safeDbCall.
     */
    internal suspend fun updatePreviousSyncEngagementStatsTimestampToDatabase(engagementRowId: Int, previousUpdateTime: Long) {
        safeDbCall(appticsDb) {
            it.updatePreviousSyncTime(engagementRowId, previousUpdateTime)
            DebugLogger.debug("updatePreviousSyncEngagementStatsTimestampToDatabase: previousUpdateTime: $previousUpdateTime")
        }
    }

    private fun updatePreviousSyncTimestamp(timestamp: Long) {
        previousSyncTimestamp.set(timestamp)
    }

    /**
     * lock guards the buffer and inMemSize; syncMutex keeps sync runs from overlapping.
     */
    private val lock = Mutex()
    private val syncMutex = Mutex()

    override suspend fun flush() {
        DebugLogger.debug("Flush Engagement Data")
        // A default of 0 means never synced, which gives a very large difference and passes both
        // gates.
        val lastSyncedTime = preferences.getLong("lastEngagementSyncedTime", 0)
        // abs makes a clock that moved backwards count the same as one that moved forwards.
        val timeDiff = abs(lastSyncedTime - currentTime)

        // A difference of exactly 0 is outside 1..15000, so it is not blocked; a sync 10 s ago
        // (10000) is.
        if (timeDiff in 1..15000) {
            DebugLogger.debug("Engagement data cannot be flushed within 15seconds interval.")
            return
        }

        // The flag is set by a throttling response in syncEngagements; within 60 s of the last
        // sync flush stops, and after that it proceeds.
        if (preferences.getBoolean("isEngagementSyncBlocked", false) && timeDiff < 60000L) {
            DebugLogger.debug("Engagement data cannot be flushed at this moment, Throttling Error.")
            return
        }

        // The buffer is persisted before the connectivity check, so offline flushes still move
        // data out of memory.
        processInMemEngagements()
        if (!context.isConnected()) {
            return
        }
        // true limits this upload to a single row.
        syncEngagements(true)
    }

    /**
     * Returns the live list with no lock held.
     */
    @VisibleForTesting
    val inMemEngagements
        get() = engagements

    override suspend fun isEngagementDataAvailable(): Boolean {
        // A failed database call gives null, which counts as no data.
        val engagementCount = safeDbCall(appticsDb, IsEngagementDataAvailableLambda()::invoke)
        return (engagementCount ?: 0) > 0
    }

    /**
     * Returns at once; each call launches its own coroutine on workerDispatcher, which appends
     * under lock.
     */
    override fun processEngagement(engagement: AppticsEngagement) {
        if (!appticsDeviceTrackingState.isUsageTrackingEnabled()) {
            DebugLogger.debug("Usage tracking has been disabled, engagement will not be tracked.")
            return
        }
        CoroutineScope(workerDispatcher).launch {
            lock.withLock {
                engagements.add(engagement)
                val sizeAddedUp = inMemSize.addAndGet(engagement.size())
                // Example: a buffer at 9,990 plus an engagement of size 20 reaches 10,010 and is
                // written. For an archived version or disabled tracking nothing is cleared, so the
                // buffer keeps growing and every later add retries the check.
                if (sizeAddedUp >= engagementSizeThreshold) {
                    if (!AppticsModule.isCurrentVersionArchived && AppticsModule.engagementTrackingStatus) {
                        formatAsJSON()?.let {
                            insertInDb(it)
                        }
                        cleanInMem()
                    } else {
                        DebugLogger.debug("Engagement not added due to archived version or disabled status.")
                    }
                }
            }
        }
    }

    /**
     * Same gates as processEngagement, then writes and clears whatever is buffered, regardless of
     * size.
     */
    override suspend fun processInMemEngagements() {
        if (!appticsDeviceTrackingState.isUsageTrackingEnabled()) {
            return
        }

        if (AppticsModule.isCurrentVersionArchived || !AppticsModule.engagementTrackingStatus) {
            return
        }

        lock.withLock {
            formatAsJSON()?.let {
                insertInDb(it)
            }
            cleanInMem()
        }
    }

    /**
     * Checks run in order and the first two stop early: a serialised length over 7666 gives only
     * code 101, more than 25 keys gives only 102, otherwise each key is checked and all errors are
     * gathered.
     */
    override fun segregateCustomEventProperty(customProperties: JSONObject): JSONObject {
        if (customProperties.toString().length > 7666) {
            return JSONObject().apply {
                put("isvalid", false)
                put(
                    "message",
                    JSONObject().apply {
                        put(
                            "code",
                            JSONArray().apply {
                                put(sizeExceed)
                            }
                        )
                    }
                )
            }
        } else if (customProperties.length() > 25) {
            return JSONObject().apply {
                put("isvalid", false)
                put(
                    "message",
                    JSONObject().apply {
                        put(
                            "code",
                            JSONArray().apply {
                                put(more25Key)
                            }
                        )
                    }
                )
            }
        } else {
            val eventPropertyData = JSONObject()
            val eventPropertyDataType = JSONObject()

            val eventErrorCode = ArrayList<Int>()
            val eventErrorKey = ArrayList<String>()

            val eventErrorValue = ArrayList<String>()

            for (key in customProperties.keys()) {
                val value = customProperties.get(key)

                // An invalid key is reported under "keys" (trimmed to 50) with code 103; a string
                // or OTHER value over 250 characters is also reported under "valuekeys" with 104;
                // the property is never kept.
                if (!checkKeyRegex(key)) {
                    eventErrorKey.add(trimToLengthRestriction(key))
                    val type = findDataType(value)
                    if (type == EventPropertyTypes.STRING || type == EventPropertyTypes.OTHER) {
                        if (value.toString().length > 250) {
                            eventErrorValue.add(trimToLengthRestriction(key))
                            eventErrorCode.add(valueRegexFailure)
                        }
                    }
                    eventErrorCode.add(keyRegexFailure)
                } else {
                    val propertyType = findDataType(value)
                    when (propertyType) {
                        // OTHER values are stored as their toString() and typed as STRING, so a
                        // nested JSONObject is sent as text.
                        EventPropertyTypes.OTHER -> {
                            if (value.toString().length > 250) {
                                eventErrorCode.add(valueRegexFailure)
                                eventErrorValue.add(key)
                            } else {
                                eventPropertyData.put(key, value.toString())
                                eventPropertyDataType.put(key, EventPropertyTypes.STRING.dataType)
                            }
                        }
                        EventPropertyTypes.STRING -> {
                            if (value.toString().length > 250) {
                                eventErrorCode.add(valueRegexFailure)
                                eventErrorValue.add(key)
                            } else {
                                eventPropertyData.put(key, value)
                                eventPropertyDataType.put(key, propertyType.dataType)
                            }
                        }
                        else -> {
                            eventPropertyData.put(key, value)
                            eventPropertyDataType.put(key, propertyType.dataType)
                        }
                    }
                }
            }

            // Any error makes the whole result invalid and none of the valid properties are
            // returned; otherwise the result is {"data", "datatype", "isvalid": true}.
            return if (eventErrorCode.size != 0) {
                JSONObject().apply {
                    put("isvalid", false)
                    put(
                        "message",
                        JSONObject().apply {
                            put(
                                "code",
                                getUnique(eventErrorCode)
                            )
                            if (eventErrorKey.size != 0) {
                                put(
                                    "keys",
                                    makeJSONArray(eventErrorKey)
                                )
                            }
                            if (eventErrorValue.size != 0) {
                                put(
                                    "valuekeys",
                                    makeJSONArray(eventErrorValue)
                                )
                            }
                        }
                    )
                }
            } else {
                JSONObject().apply {
                    put("data", eventPropertyData)
                    put("datatype", eventPropertyDataType)
                    put("isvalid", true)
                }
            }
        }
    }

    /**
     * Runs entirely on workerDispatcher: it cleans old rows, then uploads up to
     * maxEngagementCallsPerSync rows one at a time.
     */
    override suspend fun syncEngagements(onlyLastSession: Boolean) {
        withContext(workerDispatcher) {
            if (!AppticsModule.engagementTrackingStatus) {
                DebugLogger.debug("Engagement not added due to disabled status.")
                return@withContext
            }

            // A second caller returns instead of waiting, but the check and withLock are separate
            // steps, so two callers racing here can still queue on the mutex.
            if (syncMutex.isLocked) {
                DebugLogger.debug("Sync Engagement mutex has been locked.")
                return@withContext
            }

            syncMutex.withLock {
                val calender = Calendar.getInstance()
                // The cutoff passed to cleanupEngagements is seven days before now.
                calender.add(Calendar.DATE, -7)
                safeDbCall(appticsDb) {
                    it.cleanupEngagements(calender, this@AppticsEngagementManagerImpl)
                }
                var currentStats = safeDbCall(appticsDb) {
                    it.fetchEngagementStats()
                }

                var attempt = 0
                while (currentStats != null && attempt < maxEngagementCallsPerSync) {
                    DebugLogger.debug("Engagement Stats:${currentStats.statsJson}")
                    val rowId = currentStats.rowId
                    val deviceRowId = currentStats.deviceRowId
                    val userRowId = currentStats.userRowId
                    val statsJson = currentStats.statsJson
                    val response = sendEngagements(rowId, deviceRowId, userRowId, statsJson)
                    // An unknown-host response leaves the last sync time unchanged, so the
                    // 15-second gate in flush does not apply afterwards.
                    if (response.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST) {
                        preferences.edit().putLong("lastEngagementSyncedTime", currentTime).apply()
                    }
                    // Throttling sets the block flag and ends the run; flush then refuses for 60 s
                    // after the stored sync time.
                    if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                        preferences.edit().putBoolean("isEngagementSyncBlocked", true).apply()
                        return@withContext
                    }

                    // Any other response clears the flag and counts one call against the per-sync
                    // limit.
                    preferences.edit().putBoolean("isEngagementSyncBlocked", false).apply()
                    attempt++
                    if (onlyLastSession) {
                        break
                    }
                    // The next row is read only after the previous response has been applied to
                    // its row.
                    currentStats = safeDbCall(appticsDb) {
                        it.fetchEngagementStats()
                    }
                }
            }
        }
    }
}
