/*
 * Keeps this device registered with the Apptics server for push notifications, and queues and
 * uploads per-notification delivery stats. Registration state is saved as JSON in
 * SharedPreferences under "nf_status". checkAndRegister marks that state dirty before the network
 * call and clears the flag only when the call succeeds, so any later trigger retries. addStat
 * writes stats rows to pNStatsDao, and syncStats prunes them, groups them and uploads each group
 * through sendStats. sendStats then deletes the rows or bumps their failure counter. Registration
 * and stats sync run under two separate mutexes.
 */
package com.zoho.apptics.pns

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.device.AppticsTrackingStateChangeListener
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject

internal class NotificationServiceManager(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val appticsDBWrapper: AppticsDBWrapper,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    var workerDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ZANotificationIdReceiver, AppticsTrackingStateChangeListener {
    /**
     * Passed to deleteWithSyncFailedThreshold at the start of each sync, so rows that keep failing
     * to upload are dropped.
     */
    private val maxStatsSyncFailureThreshold = 3
    /**
     * Caps how many groups are uploaded in one syncStats run; any groups past this cap wait for a
     * later sync.
     */
    private val maxStatsSyncCallsPerSync = 3

    /**
     * Persisted registration record; isDirty true means the server has not confirmed registration
     * of this nfId and type.
     */
    data class NFStatus(
        val nfId: String,
        val type: NFType,
        val isDirty: Boolean
    ) {
        companion object {
            /**
             * Yields null for a missing preference or any parse failure, including an unknown type
             * name. A corrupt value is therefore treated like no registration and leads to a fresh
             * one.
             */
            fun from(jsonString: String?): NFStatus? {
                return jsonString?.let {
                    try {
                        val jsonObject = JSONObject(jsonString)
                        val nfId = jsonObject.getString("nfId")
                        val type = jsonObject.getString("type")
                        val isDirty = jsonObject.getBoolean("isDirty")
                        NFStatus(nfId, NFType.valueOf(type), isDirty)
                    } catch (e: Exception) {
                        null
                    }
                }
            }
        }

        /**
         * Writes the same keys that from() reads back, so the two must change together.
         */
        override fun toString(): String {
            return JSONObject().apply {
                put("type", type.name)
                put("isDirty", isDirty)
                put("nfId", nfId)
            }.toString()
        }
    }

    enum class NFType {
        WITH_ID,
        ANON
    }

    private val notifRegMutex = Mutex()
    private val syncMutex = Mutex()
    /**
     * Parsed from preferences on every access rather than cached, so each read sees the latest
     * write.
     */
    private val nfStatus get() = NFStatus.from(preferences.getString("nf_status", null))

    /**
     * Registers this instance for tracking-state changes, so switching between anonymous and
     * identified tracking triggers onStateChange.
     */
    init {
        appticsDeviceTrackingState.setStateChangeListener(this)
    }

    private suspend fun checkAndRegister(nfId: String) = withContext(workerDispatcher) {
        notifRegMutex.withLock {
            val nfType = if (appticsDeviceTrackingState.isAnonymousEnabled()) NFType.ANON else NFType.WITH_ID
            val nfStatus = nfStatus
            // Re-registers if nothing is stored, the last attempt was not confirmed, the id
            // changed or the tracking mode changed. Example: stored {nfId "a", WITH_ID, false},
            // called with "a" while anonymous tracking is on, gives a type mismatch and a new
            // registration as ANON.
            if (nfStatus == null || nfStatus.isDirty || nfStatus.nfId != nfId || nfStatus.type != nfType) {
                // Saved dirty before any network work, so an early return, an offline device or a
                // failed call leaves a state that the next trigger retries.
                setNfStatus(NFStatus(nfId, nfType, true))
                val deviceInfo = appticsDeviceManager.getCurrentDeviceInfo() ?: return@withLock

                if (context.isConnected()) {
                    // The lambda parameter deviceInfo shadows the outer one and is the one used to
                    // build the request.
                    val isDeviceRegistered = appticsAuthProtocol.makeNetworkRequestWithAuth(deviceInfo.rowId) { network, accessToken, deviceInfo, _ ->
                        val deviceId = if (nfType == NFType.WITH_ID) deviceInfo.deviceId else null
                        val anonymousId = if (nfType == NFType.ANON) deviceInfo.anonymousId else null
                        val request = AppticsHttpService.registerForNotification(
                            "Bearer $accessToken",
                            deviceInfo.appticsMapId,
                            deviceInfo.appticsApid,
                            nfId,
                            deviceId,
                            anonymousId,
                            zsoId,
                            projectId,
                            deviceInfo.appticsFrameworkId,
                            deviceInfo.appticsAppVersionId
                        )
                        network.callWith(request = request)
                    }

                    // Only a successful response clears the dirty flag; failures leave the record
                    // dirty.
                    if (isDeviceRegistered.isSuccess) {
                        setNfStatus(NFStatus(nfId, nfType, false))
                    }
                }
            }
        }
    }

    // Returns AppticsResponse.apiFailureResponse() when not connected
    private suspend fun sendStats(
        rowIds: List<Int>,
        deviceRowId: Int,
        isAnon: Boolean,
        logs: JSONObject
    ): AppticsResponse {
        // Returns before any database update, so being offline does not count toward the failure
        // threshold.
        if (!context.isConnected()) return AppticsResponse.apiFailureResponse()

        // Exceptions thrown while building or sending the request, including from the non-null
        // assertion on the meta JSON, become a failure response. That failure then increments the
        // rows' failure counter.
        val response = runCatching {
             appticsAuthProtocol.makeNetworkRequestWithAuth(deviceRowId) { network, accessToken, deviceInfo, _ ->
                logs.put("meta", deviceInfo.asMetaJson()!!)
                val gzippedString = context.gzippedString(logs.toString())
                val anonymousId = if (isAnon) deviceInfo.anonymousId else null
                val deviceId = if (!isAnon) deviceInfo.deviceId else null
                val request = AppticsHttpService.sendPushNotificationStats(
                    "application/gzip",
                    "Bearer $accessToken",
                    deviceInfo.appticsMapId,
                    deviceInfo.appticsApid,
                    gzippedString,
                    deviceId,
                    anonymousId,
                    zsoId,
                    projectId,
                    deviceInfo.appticsFrameworkId,
                    deviceInfo.appticsAppVersionId
                )
                network.callWith(request = request)
             }
        }.onFailure {
            DebugLogger.error("Error while syncing push stats", it)
        }.getOrElse { AppticsResponse.apiFailureResponse() }

        // Success removes exactly the uploaded rows; any failure marks them so that syncStats can
        // later discard rows failing too often.
        safeDbCall(appticsDBWrapper) { db ->
            if (response.isSuccess) {
                db.pNStatsDao.deleteStats(rowIds)
            } else {
                db.pNStatsDao.updateSyncFailedCounter(rowIds)
            }
        }

        return response
    }

    /**
     * A null status is ignored, and apply() writes to disk asynchronously.
     */
    private fun setNfStatus(nfStatus: NFStatus?) {
        nfStatus?.let {
            preferences.edit().putString("nf_status", nfStatus.toString()).apply()
        }
    }

    /**
     * Field names in each uploaded stats entry.
     */
    private fun PNStats.toJSON() = JSONObject().also { obj ->
        obj.put("notificationid", notificationId)
        obj.put("timestamp", timeStamp)
        obj.put("status", status)
    }

    override fun addStat(appticsNotifId: Long, timeStamp: Long, status: PNStatus) {
        // Ids 0 and -1 are treated as invalid, and no stat is stored for them.
        if (appticsNotifId == 0L || appticsNotifId == -1L) return
        CoroutineScope(workerDispatcher).launch {
            val isAnon = appticsDeviceTrackingState.isAnonymousEnabled()
            var rowId = appticsDeviceManager.currentDeviceRowId
            // A cached row id of -1 falls back to the stored device info; if there is none, the
            // stat is dropped.
            if (rowId == -1) rowId = appticsDeviceManager.getCurrentDeviceInfo()?.rowId ?: return@launch
            val stats = PNStats(
                deviceRowId = rowId,
                isAnon = isAnon,
                status = status.status,
                timeStamp = timeStamp,
                notificationId = appticsNotifId
            )
            safeDbCall(appticsDBWrapper) {
                it.pNStatsDao.insert(stats)
            }
            DebugLogger.debug("Apptics Push: ${status.name} status added for notificaiton with id $appticsNotifId")
        }

    }

    override fun onNotificationId(notificationId: String) {
        // checkAndRegister switches to workerDispatcher itself, so launching on IO here only
        // starts the coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            checkAndRegister(notificationId)
        }
    }

    override fun onStateChange() {
        // Does nothing until some id has been stored. Re-running with the stored id sends a new
        // request only if that record is dirty or the tracking mode changed.
        nfStatus?.let {
            CoroutineScope(Dispatchers.IO).launch {
                checkAndRegister(it.nfId)
            }
        }
    }

    override fun onTokenFetchFailed() {
        // Retries with the stored id, which matters when the last attempt left the record dirty.
        nfStatus?.let {
            CoroutineScope(Dispatchers.IO).launch {
                checkAndRegister(it.nfId)
            }
        }
    }

    override fun registerWithServer() {
        // Same retry path as above, triggered from outside this class.
        nfStatus?.let {
            CoroutineScope(Dispatchers.IO).launch {
                checkAndRegister(it.nfId)
            }
        }
    }

    override suspend fun syncStats() = withContext(workerDispatcher) {
        // A call made while a sync is running returns at once instead of waiting its turn.
        if (syncMutex.isLocked) {
            DebugLogger.debug("Apptics Push: Push stats sync is running already")
            return@withContext
        }
        syncMutex.withLock {
            // Cutoff of seven days before now; older stats rows are deleted before fetching.
            val calendar = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, -7)
            }
            safeDbCall(appticsDBWrapper) {
                it.pNStatsDao.deleteOlderData(calendar.timeInMillis)
                it.pNStatsDao.deleteWithSyncFailedThreshold(maxStatsSyncFailureThreshold)
            }
            val fetchedStats = safeDbCall(appticsDBWrapper) {
                it.pNStatsDao.fetchStats(0)
            }.orEmpty()
            if (fetchedStats.isEmpty()) return@withLock
            // Each request carries one device's credentials and one kind of id, so stats are
            // grouped by device row and anonymity.
            val result = fetchedStats.groupBy { Pair(it.deviceRowId, it.isAnon) }
            var numberOfCalls = 0
            result.forEach { (_, groupedStats) ->
                // Limit the number of stats calls made in a single sync
                if (++numberOfCalls > maxStatsSyncCallsPerSync) return@withLock
                val deviceRowId = groupedStats.first().deviceRowId
                val isAnon = groupedStats.first().isAnon
                val rowIds = mutableListOf<Int>()
                val pnStatsJsonArray = JSONArray().apply {
                    groupedStats.forEach {
                        put(it.toJSON())
                        rowIds.add(it.rowId)
                    }
                }
                if (pnStatsJsonArray.length() > 0) {
                    // The response is not checked here; sendStats has already deleted or flagged
                    // the rows.
                    sendStats(rowIds, deviceRowId, isAnon, JSONObject().also {
                        it.put("pnstats", pnStatsJsonArray)
                    })
                }
            }
        }
    }
}
