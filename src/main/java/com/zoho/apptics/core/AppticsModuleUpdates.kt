/*
 * Fetches update data for the in-app rating, remote config, in-app update and cross-promotion
 * modules from the server and hands it to callers. fetchAndDispatchUpdates requests every module
 * that has an id and passes the response to publishResult. publishResult splits the JSON into four
 * LiveData streams and saves flagtime in SharedPreferences. fetchUpdatesForModule asks for one
 * module and returns its JSON directly instead of publishing it. Both methods hold updatesMutex
 * while they request, and both initialise the device manager first when it has no device row id.
 */
package com.zoho.apptics.core

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.network.AppticsService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class AppticsModuleUpdates(
    internal val context: Context,
    private val preferences: SharedPreferences,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsNetwork: AppticsNetwork
) {

    /**
     * Serialises the two fetch paths; fetchAndDispatchUpdates returns at once when it is already
     * held, while fetchUpdatesForModule waits for it.
     */
    private val updatesMutex = Mutex()
    /**
     * Kept only in memory; zero means no fetch has completed on this instance, which turns off the
     * one-minute throttle.
     */
    private var lastFetchedTimeStamp: Long = 0L

    /**
     * Becomes true after the first publish of any kind, so later failures leave earlier values in
     * place instead of overwriting them with null.
     */
    private val properValuesSetStatus = AtomicBoolean(false)

    /**
     * Backed by SharedPreferences so the value survives restarts; it is written only by
     * publishResult.
     */
    private var flagTime: Long
        get() {
            return preferences.getLong("getUpdatesFlagTime", 0)
        }
        set(timeStamp) {
            val editor = preferences.edit()
            editor.putLong("getUpdatesFlagTime", timeStamp).apply()
        }

    /**
     * Posted from the IO dispatcher through postValue; null means the section was absent from a
     * successful response or nothing had been published when a failure occurred.
     */
    val rateUsResponse = MutableLiveData<JSONObject?>()
    val appUpdatesResponse = MutableLiveData<JSONObject?>()
    val remoteConfigResponse = MutableLiveData<JSONObject?>()
    val crossPromoResponse = MutableLiveData<JSONObject?>()

    private fun publishResult(response: AppticsResponse) {
        if (response.isSuccess) {
            // The global time zone and archive flag change only when their keys are present;
            // otherwise the previous values remain.
            if (response.dataJson.has("timezone")) {
                AppticsModule.timeZoneString = response.dataJson.getString("timezone")
            }
            if (response.dataJson.has("versionarchivestatus")) {
                AppticsModule.currentVersionArchived =
                    response.dataJson.getBoolean("versionarchivestatus")
            }

            // A missing section posts null so observers drop any value left from an earlier fetch.
            if (response.dataJson.has("rateus")) {
                rateUsResponse.postValue(response.dataJson.getJSONObject("rateus"))
            } else {
                rateUsResponse.postValue(null)
            }
            if (response.dataJson.has("appupdate")) {
                appUpdatesResponse.postValue(response.dataJson.getJSONObject("appupdate"))
            } else {
                appUpdatesResponse.postValue(null)
            }
            if (response.dataJson.has("remoteconfig")) {
                remoteConfigResponse.postValue(response.dataJson.getJSONObject("remoteconfig"))
            } else {
                remoteConfigResponse.postValue(null)
            }
            if (response.dataJson.has("crosspromo")) {
                crossPromoResponse.postValue(response.dataJson.getJSONObject("crosspromo"))
            } else {
                crossPromoResponse.postValue(null)
            }

            // A response without flagtime stores 0.
            flagTime = response.dataJson.optLong("flagtime", 0L)
        } else if (!properValuesSetStatus.get()) {
            rateUsResponse.postValue(null)
            appUpdatesResponse.postValue(null)
            remoteConfigResponse.postValue(null)
            crossPromoResponse.postValue(null)
        }
        properValuesSetStatus.set(true)
    }

    suspend fun fetchAndDispatchUpdates() {
        // When offline, a failure is published only if nothing has been published yet, so
        // first-time observers receive nulls rather than no value.
        if (!context.isConnected) {
            if (!properValuesSetStatus.get())
                publishResult(AppticsResponse.apiFailureResponse())
            return
        }

        withContext(Dispatchers.IO) {
            if (updatesMutex.isLocked) {
                return@withContext
            }
            // A row id of -1 is treated as uninitialised, so init runs before the device info
            // lookup.
            if (appticsDeviceManager.currentDeviceRowId == -1) {
                appticsDeviceManager.init()
            }
            updatesMutex.withLock {
                // Skip fetching again within a minute of the last fetch
                if (lastFetchedTimeStamp != 0L && currentTime - lastFetchedTimeStamp < 60000) {
                    return@withContext
                }

                // Only modules whose id lookup returns non-null are requested; the list may be
                // empty and is still sent.
                val moduleIds = arrayListOf<Int>()
                AppticsModule.getModuleId(AppticsModule.Modules.IN_APP_RATING)?.let {
                    moduleIds.add(it)
                }
                AppticsModule.getModuleId(AppticsModule.Modules.REMOTE_CONFIG)?.let {
                    moduleIds.add(it)
                }
                AppticsModule.getModuleId(AppticsModule.Modules.IN_APP_UPDATE)?.let {
                    moduleIds.add(it)
                }
                AppticsModule.getModuleId(AppticsModule.Modules.CROSS_PROMOTION)?.let {
                    moduleIds.add(it)
                }

                val deviceInfo = appticsDeviceManager.getCurrentDeviceInfo()

                // Without device info no request can be made, so this is handled like the offline
                // case.
                if (deviceInfo == null) {
                    if (!properValuesSetStatus.get())
                        publishResult(AppticsResponse.apiFailureResponse())
                    return@withContext
                }

                // The body is encoded with getJwtEncodedPayload and sent with a bearer token using
                // the map and apid values from the device row that the network layer supplies.
                val response = appticsNetwork.makeNetworkRequestWithAuth(deviceInfo.rowId) { retrofit, jwtToken, rowDeviceInfo, _ ->
                    val jsonBody = JSONObject().apply {
                        put("appversionid", rowDeviceInfo.appticsAppVersionId)
                        put("osversionid", rowDeviceInfo.osVersionId)
                        put("flagtime", 0L)
                        put("apilevel", Build.VERSION.SDK_INT)
                        put("languagecode", AppticsModule.locale?.toString() ?: "en")
                        put("moduleids", moduleIds)
                    }
                    val service = retrofit.create(AppticsService::class.java)
                    service.getUpdates(
                        "Bearer " + jwtToken, rowDeviceInfo.appticsMapId, rowDeviceInfo.appticsApid,
                        context.getJwtEncodedPayload(jsonBody.toString())
                    )
                }
                // Set after every response, including failures; a fetch finishing at 10000 makes a
                // call at 30000 see 20000 < 60000 and return without fetching.
                lastFetchedTimeStamp = currentTime
                publishResult(response)
            }
        }
    }

    /**
     * Returns the requested module's section only for IN_APP_UPDATE and REMOTE_CONFIG. It skips
     * the throttle and does not update the LiveData, flagTime or lastFetchedTimeStamp.
     */
    suspend fun fetchUpdatesForModule(modules: AppticsModule.Modules): JSONObject? {
        if (!context.isConnected) {
            return null
        }
        return withContext(Dispatchers.IO) {
            if (appticsDeviceManager.currentDeviceRowId == -1) {
                appticsDeviceManager.init()
            }
            // Waits for any running fetch rather than skipping, so a caller always gets a fresh
            // request once the lock frees.
            updatesMutex.withLock {
                val deviceInfo = appticsDeviceManager.getCurrentDeviceInfo()
                    ?: return@withContext null

                val response = appticsNetwork.makeNetworkRequestWithAuth(deviceInfo.rowId) { retrofit, jwtToken, rowDeviceInfo, _ ->
                    val jsonBody = JSONObject().apply {
                        put("appversionid", rowDeviceInfo.appticsAppVersionId)
                        put("osversionid", rowDeviceInfo.osVersionId)
                        put("flagtime", 0L)
                        put("apilevel", Build.VERSION.SDK_INT)
                        put("languagecode", AppticsModule.locale?.toString() ?: "en")
                        put("moduleids", listOf(modules.moduleId))
                    }
                    val service = retrofit.create(AppticsService::class.java)
                    service.getUpdates(
                        "Bearer " + jwtToken, rowDeviceInfo.appticsMapId, rowDeviceInfo.appticsApid,
                        context.getJwtEncodedPayload(jsonBody.toString())
                    )
                }
                // Other modules, failed responses and missing sections all fall through to the
                // null return below.
                if (response.isSuccess) {
                    if (modules == AppticsModule.Modules.IN_APP_UPDATE && response.dataJson.has("appupdate")) {
                        return@withContext response.dataJson.getJSONObject("appupdate")
                    }
                    if (modules == AppticsModule.Modules.REMOTE_CONFIG && response.dataJson.has("remoteconfig")) {
                        return@withContext response.dataJson.getJSONObject("remoteconfig")
                    }
                }
            }
            return@withContext null
        }
    }
}
