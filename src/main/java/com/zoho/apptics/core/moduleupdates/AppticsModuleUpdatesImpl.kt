/*
 * Fetches the server's per-module update data (rating prompt, in-app update, remote config, cross
 * promotion) and passes each module's part to its observable holder. fetchAndDispatchUpdates
 * throttles requests, decides whether the stored flag time can be sent or must be reset to 0,
 * makes the authenticated call and passes the outcome to publishResult. publishResult merges new
 * module objects into the response cached in SharedPreferences, falls back to that cache for
 * modules missing from the reply, and applies server-wide switches to AppticsModule. Both fetch
 * paths share one mutex, so only one request is in flight at a time.
 */
package com.zoho.apptics.core.moduleupdates

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.appVersionName
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.deviceLocale
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus
import com.zoho.apptics.core.quartz.ZAQData
import com.zoho.apptics.core.user.AppticsUserChangeListener
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

/**
 * Registers itself as the user-change listener on construction, so any user switch triggers a
 * forced refetch through onUserChange; workerDispatcher is a public var and is read when each
 * fetch or refetch starts.
 */
internal class AppticsModuleUpdatesImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsUserManager: AppticsUserManager,
    private val screenRecordingEventBus: ScreenRecordingEventBus,
    var workerDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AppticsModuleUpdates, AppticsUserChangeListener {

    /**
     * With replay = 1 a collector that subscribes after publishing still receives the latest
     * rating object or null.
     */
    override val rateUsResponse = MutableSharedFlow<JSONObject?>(replay = 1)
    override val appUpdatesResponse: MutableLiveData<JSONObject?> = MutableLiveData()
    override val remoteConfigResponse: MutableLiveData<JSONObject?> = MutableLiveData()
    override val crossPromoResponse: MutableLiveData<JSONObject?> = MutableLiveData()
    /**
     * In-memory time of the last successful full fetch; 0 means none yet in this instance, which
     * bypasses the 15-second throttle.
     */
    private var lastFetchedTimeStamp: Long = 0L
    private val updatesMutex = Mutex()
    /**
     * Set to true at the end of every publishResult call, successful or not; while false, a
     * failure publishes nulls and the cached screen-recording data so observers are not left
     * waiting.
     */
    private val properValuesSetStatus = AtomicBoolean(false)

    init {
        appticsUserManager.setUserChangeListener(this)
    }

    /**
     * Flag time sent to the server as "flagtime"; setFlagTime uses apply(), which updates the
     * in-memory preferences at once, so a reset made earlier in the same fetch is visible here.
     */
    internal val flagTime: Long
        get() = preferences.getLong("getUpdatesFlagTime", 0L)

    /**
     * On success each module is resolved in the order: object in this response, else object in the
     * cached "updatesInfo", else null.
     */
    private fun publishResult(
        response: AppticsResponse,
        fetchedModules: List<Int>,
        currentLocale: String,
        callTimeStamp: Long,
        currentUser: AppticsUserInfo?
    ) {
        DebugLogger.debug("AppticsModuleUpdate: publishing results")
        if (response.isSuccess) {
            DebugLogger.debug("AppticsModuleUpdate: publishing success response from network")

            var cachedResponse: JSONObject? = null
            val prevResponse = preferences.getString("updatesInfo", null)

            if (prevResponse != null) {
                cachedResponse = JSONObject(prevResponse)
            }

            // On the first success there is no cache, so the whole response is stored as is and
            // the later per-module merge steps are skipped.
            if (cachedResponse == null) {
                preferences.edit().putString("updatesInfo", response.dataJson.toString()).apply()
            }
            // The flag time becomes the time the request started, so the next call asks only for
            // changes since then unless something forces it back to 0.
            setFlagTime(callTimeStamp)
            // These three values are what the next fetchAndDispatchUpdates compares against to
            // decide whether the flag time must be reset.
            preferences.edit().putString("updatesFetchedFor", fetchedModules.joinToString(",")).putString("updatesLang", currentLocale).putString("updatesFetchedVersion", context.appVersionName).apply()
            if(response.dataJson.has("timezone")){
                AppticsModule.timeZoneString = response.dataJson.getString("timezone")
            }
            if(response.dataJson.has("versionarchivestatus")){
                AppticsModule.isCurrentVersionArchived = response.dataJson.getBoolean("versionarchivestatus")
            }

            if(response.dataJson.has("errortracking")){
               AppticsModule.errorTrackingStatus = response.dataJson.getBoolean("errortracking")
            }

            if(response.dataJson.has("customergrouptracking")){
                val trackingStatus = response.dataJson.getBoolean("customergrouptracking")
                // Runs in a new scope that is not awaited, so publishResult returns before the org
                // tracking status is stored.
                CoroutineScope(Dispatchers.IO).launch {
                    appticsUserManager.addOrgTrackingStatus(trackingStatus, currentUser)
                }
            }

            if(response.dataJson.has("engagementtracking")){
                AppticsModule.engagementTrackingStatus = response.dataJson.getBoolean("engagementtracking")
            }

            // The flag is false when the key is absent.
            val screenrecording = response.dataJson.has("quartzenabled") && response.dataJson.getBoolean("quartzenabled")

            if(screenrecording){
                // If any of the three workspace keys is missing, getString throws and the catch
                // ignores it, leaving any earlier "zaqData" in place and posting no event.
                try {
                    val result = ZAQData(
                        response.dataJson.getString("quartzworkspace"),
                        response.dataJson.getString("quartzdepartment"),
                        response.dataJson.getString("quartzdomain")
                    )
                    result.singleAppRecordingState = AppticsModule.singleAppRecordingState

                    preferences.edit {
                        putString("zaqData", result.toJsonString())
                    }

                    screenRecordingEventBus.postInitEvent(result)

                }catch (t: Throwable){}

            }else{
                // When recording is off or unreported, the stored recording setup is dropped so
                // the failure path cannot replay it later.
                preferences.edit {
                    remove("zaqData")
                }
            }

            if (response.dataJson.has(AppticsModule.Modules.IN_APP_RATING.key)) {
                DebugLogger.debug("AppticsModuleUpdate: rateus key available in response")
                val rateUsObj = response.dataJson.getJSONObject(AppticsModule.Modules.IN_APP_RATING.key)
                DebugLogger.debug("AppticsModuleUpdate: $rateUsObj")
                val result = rateUsResponse.tryEmit(rateUsObj)
                DebugLogger.debug("AppticsModuleUpdate: Tried emitting rateus json with result, $result")
                // Replacing the module's key in the cached object keeps the cache current; it is
                // written back to preferences once, after all four modules.
                if (cachedResponse != null) updatePrevResponse(cachedResponse, AppticsModule.Modules.IN_APP_RATING, rateUsObj)
            } else {
                DebugLogger.debug("AppticsModuleUpdate: rateus key not found in response")
                if (cachedResponse != null && cachedResponse.has(AppticsModule.Modules.IN_APP_RATING.key)) {
                    DebugLogger.debug("AppticsModuleUpdate: rateus key is available in cached response")
                    DebugLogger.debug("AppticsModuleUpdate: Tried emitting rateus json with result, ${rateUsResponse.tryEmit(cachedResponse.getJSONObject(
                        AppticsModule.Modules.IN_APP_RATING.key))}")
                } else {
                    DebugLogger.debug("AppticsModuleUpdate: Emitting null")
                    DebugLogger.debug("AppticsModuleUpdate: Tried emitting rateus json with result, ${rateUsResponse.tryEmit(null)}")
                }
            }
            // postValue delivers on the main thread, so observers may see the value after
            // publishResult has returned.
            if (response.dataJson.has(AppticsModule.Modules.IN_APP_UPDATE.key)) {
                val updatesObj = response.dataJson.getJSONObject(AppticsModule.Modules.IN_APP_UPDATE.key)
                appUpdatesResponse.postValue(updatesObj)
                if (cachedResponse != null) updatePrevResponse(cachedResponse, AppticsModule.Modules.IN_APP_UPDATE, updatesObj)
            } else if (cachedResponse != null && cachedResponse.has(AppticsModule.Modules.IN_APP_UPDATE.key)) {
                appUpdatesResponse.postValue(cachedResponse.getJSONObject(AppticsModule.Modules.IN_APP_UPDATE.key))
            } else {
                appUpdatesResponse.postValue(null)
            }
            if (response.dataJson.has(AppticsModule.Modules.REMOTE_CONFIG.key)) {
                val remoteConfigObj = response.dataJson.getJSONObject(AppticsModule.Modules.REMOTE_CONFIG.key)
                remoteConfigResponse.postValue(remoteConfigObj)
                if (cachedResponse != null) updatePrevResponse(cachedResponse, AppticsModule.Modules.REMOTE_CONFIG, remoteConfigObj)
            } else if (cachedResponse != null && cachedResponse.has(AppticsModule.Modules.REMOTE_CONFIG.key)) {
                remoteConfigResponse.postValue(cachedResponse.getJSONObject(AppticsModule.Modules.REMOTE_CONFIG.key))
            } else {
                remoteConfigResponse.postValue(null)
            }

            if (response.dataJson.has(AppticsModule.Modules.CROSS_PROMOTION.key)) {
                val crossPromoObj = response.dataJson.getJSONObject(AppticsModule.Modules.CROSS_PROMOTION.key)
                crossPromoResponse.postValue(crossPromoObj)
                if (cachedResponse != null) updatePrevResponse(cachedResponse, AppticsModule.Modules.CROSS_PROMOTION, crossPromoObj)
            } else if (cachedResponse != null && cachedResponse.has("crosspromo")) {
                crossPromoResponse.postValue(cachedResponse.getJSONObject("crosspromo"))
            } else {
                crossPromoResponse.postValue(null)
            }

            // Only reached when a cache existed before this call; otherwise the raw response was
            // already stored above.
            if (cachedResponse != null) preferences.edit().putString("updatesInfo", cachedResponse.toString()).apply()
        } else if (!properValuesSetStatus.get()) {
            DebugLogger.debug("AppticsModuleUpdate: Emitting null")
            rateUsResponse.tryEmit(null)
            appUpdatesResponse.postValue(null)
            remoteConfigResponse.postValue(null)
            crossPromoResponse.postValue(null)

            // Replays the stored screen-recording setup so recording can start offline; a corrupt
            // entry throws and is ignored.
            try {
                val data = preferences.getString("zaqData", null)
                if(data != null){
                    val result = ZAQData.fromJson(data)
                    if(result != null){
                        result.singleAppRecordingState = AppticsModule.singleAppRecordingState
                        screenRecordingEventBus.postInitEvent(result)
                    }
                }
            }catch (t: Throwable){}
        }
        properValuesSetStatus.set(true)
    }

    /**
     * Removing before put gives the same result as a plain put; a JSONException from put is
     * declared to the caller.
     */
    @Throws(JSONException::class)
    private fun updatePrevResponse(prevResponse: JSONObject, module: AppticsModule.Modules, newJsonObj: JSONObject) {
        prevResponse.remove(module.key)
        prevResponse.put(module.key, newJsonObj)
    }

    /**
     * Make network call to get app updates and publish the result to appropriate [LiveData]s
     */
    override suspend fun fetchAndDispatchUpdates(isForced: Boolean) {
        // Offline calls never touch the mutex or throttle; they publish the fallback only if
        // nothing has been published yet.
        if (!context.isConnected()) {
            if (!properValuesSetStatus.get()) {
                publishResult(AppticsResponse.apiFailureResponse(), emptyList(), "", 0L, appticsUserManager.getCurrentUser())
            }
            return
        }
        withContext(workerDispatcher) {
            updatesMutex.withLock {
                // Skips silently within 15 seconds of the last success: last fetch at 100000 ms
                // and now 110000 ms gives 10000 < 15000, so nothing is requested or published.
                if (lastFetchedTimeStamp == 0L || currentTime - lastFetchedTimeStamp >= 15 * 1000) {
                    // Id 4 is always requested; the others are added only when getModuleId returns
                    // non-null for them.
                    val moduleIdsForRequest = arrayListOf(4)
                    // A forced fetch sends flag time 0, so the server returns full data instead of
                    // changes only.
                    if (isForced) {
                        setFlagTime(0L)
                    }
                    AppticsModule.getModuleId(AppticsModule.Modules.IN_APP_RATING)?.let { moduleIdsForRequest.add(it) }
                    AppticsModule.getModuleId(AppticsModule.Modules.REMOTE_CONFIG)?.let { moduleIdsForRequest.add(it) }
                    AppticsModule.getModuleId(AppticsModule.Modules.IN_APP_UPDATE)?.let { moduleIdsForRequest.add(it) }
                    AppticsModule.getModuleId(AppticsModule.Modules.CROSS_PROMOTION)?.let { moduleIdsForRequest.add(it) }

                    // Each requested id is checked against the entries of the stored comma-joined list.
                    // Any id not found there resets the flag time to 0 before the request is
                    // built, so the server is asked for everything again.
                    val prevModules = preferences.getString("updatesFetchedFor", "") ?: ""
                    // Example: stored "4,1" and request [4, 1, 3]; "3" is not among the split
                    // entries, so the flag time is reset. An empty stored string splits into one
                    // empty entry and resets on any id.
                    moduleIdsForRequest.forEach {
                        if (!prevModules.split(",").contains(it.toString())) {
                            setFlagTime(0L)
                        }
                    }
                    val prevFetchedVersion = preferences.getString("updatesFetchedVersion", "")
                    val currVersion = context.appVersionName
                    // A new app version means earlier data may not apply, so a full fetch is
                    // requested.
                    if (prevFetchedVersion != currVersion) {
                        setFlagTime(0L)
                    }
                    // An explicitly set AppticsModule.locale takes priority over the device
                    // locale; any change from the stored language resets the flag time.
                    val currentLang = AppticsModule.locale?.toString() ?: context.deviceLocale
                    val prevLang = preferences.getString("updatesLang", "") ?: ""
                    if (prevLang != currentLang) {
                        setFlagTime(0L)
                    }

                    val currentUser = appticsUserManager.getCurrentUser()
                    val deviceInfo = appticsDeviceManager.getCurrentDeviceInfo()
                    // Without device info there is no row id to authenticate with, so the fetch
                    // ends here after the first-time fallback.
                    if (deviceInfo == null) {
                        if (!properValuesSetStatus.get()) {
                            publishResult(AppticsResponse.apiFailureResponse(), emptyList(), "", 0L, currentUser)
                        }
                        return@withContext
                    }
                    // Captured before the request so that changes made on the server during the
                    // call are not skipped by the next flag time.
                    val callTimeStamp = currentTime
                    val response = appticsAuthProtocol.makeNetworkRequestWithAuth(deviceInfo.rowId) { network, accessToken, deviceData, _ ->
                        val params = JSONObject().apply {
                            put("appversionid", deviceData.appticsAppVersionId)
                            put("osversionid", deviceData.osVersionId)
                            // Read inside the lambda, so it reflects every reset made above in
                            // this same fetch.
                            put("flagtime", flagTime)
                            put("apilevel", Build.VERSION.SDK_INT)
                            put("languagecode", currentLang)
                            put("moduleids", moduleIdsForRequest)
                        }

                        val call = AppticsHttpService.getUpdates(
                            "Bearer $accessToken",
                            deviceData.appticsMapId,
                            deviceData.appticsApid,
                            deviceData.deviceId,
                            context.getJwtEncodedPayloadString(params.toString()),
                            zsoId,
                            projectId,
                            deviceData.appticsFrameworkId,
                            deviceData.appticsAppVersionId,
                            currentUser?.appticsOrgId
                        )
                        network.callWith(call)
                    }
                    // Only success starts the 15-second throttle window, so a failed request can
                    // be retried immediately; publishResult runs either way.
                    if (response.isSuccess) {
                        lastFetchedTimeStamp = currentTime
                    }
                    publishResult(response, moduleIdsForRequest, currentLang, callTimeStamp, currentUser)
                }
            }
        }
    }

    /**
     * Make network call to get app updates and return the result
     */
    override suspend fun fetchUpdatesForModule(module: AppticsModule.Modules): JSONObject? {
        // Bypasses the throttle, the stored flag time and the cache, and publishes nothing; it
        // returns the module's object from a full (flag time 0) fetch of that one module.
        if (!context.isConnected()) return null
        return withContext(Dispatchers.IO) {
            updatesMutex.withLock {
                // Returns null without a request when no device info is stored.
                val appticsDevice = appticsDeviceManager.getCurrentDeviceInfo() ?: return@withLock null
                val response = appticsAuthProtocol.makeNetworkRequestWithAuth(appticsDevice.rowId) { network, accessToken, deviceInfo, _ ->
                    val params = JSONObject()
                    params.put("appversionid", deviceInfo.appticsAppVersionId)
                    params.put("osversionid", deviceInfo.osVersionId)
                    params.put("flagtime", 0L)
                    params.put("apilevel", Build.VERSION.SDK_INT)
                    val currentLang = AppticsModule.locale?.toString() ?: context.deviceLocale
                    params.put("languagecode", currentLang)
                    params.put("moduleids", listOf(module.moduleId))
                    val currentUserInfo = appticsUserManager.getCurrentUser()
                    val model =  AppticsHttpService.getUpdates(
                        "Bearer $accessToken",
                        deviceInfo.appticsMapId,
                        deviceInfo.appticsApid,
                        deviceInfo.deviceId,
                        context.getJwtEncodedPayloadString(params.toString()),
                        zsoId,
                        projectId,
                        deviceInfo.appticsFrameworkId,
                        deviceInfo.appticsAppVersionId,
                        currentUserInfo?.appticsOrgId
                    )
                    network.callWith(model)
                }
                if (!response.isSuccess) return@withLock null
                // Only in-app update and remote config are extracted; any other module yields null
                // even if the server returned data for it.
                if (module == AppticsModule.Modules.IN_APP_UPDATE && response.dataJson.has("appupdate")) {
                    response.dataJson.getJSONObject("appupdate")
                } else if (module == AppticsModule.Modules.REMOTE_CONFIG && response.dataJson.has("remoteconfig")) {
                    response.dataJson.getJSONObject("remoteconfig")
                } else {
                    null
                }
            }
        }
    }

    /**
     * Launches in a new scope that is not tracked, so the forced refetch outlives this call and
     * its failures are not reported here.
     */
    override fun onUserChange() {
        CoroutineScope(workerDispatcher).launch {
            fetchAndDispatchUpdates(true)
        }
    }

    /**
     * Writes with apply(), so the value is visible to later reads at once while the disk write
     * happens asynchronously.
     */
    private fun setFlagTime(value: Long) = preferences.edit().putLong("getUpdatesFlagTime", value).apply()
}
