/*
 * Implements the update module contract as one Apptics module object with no lifecycle listeners.
 * Its suspend lookups take the first value emitted by the module's configuration LiveData. They
 * observe it forever on the callback dispatcher, then drop the observer once it fires or the
 * caller is cancelled. Device facts come from the platform, and stats are wrapped as engagements
 * for the engagement manager.
 */
package com.zoho.apptics.appupdates

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal object AppUpdateModuleImpl : AppticsModule(), AppUpdateModule {


    /**
     * Starts null and this object never assigns it, so it stays null until outside code sets it.
     */
    override var updateDataCached: AppticsAppUpdateAlertData? = null

    override val updateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(context)
    }

    override val sharedPreferences: SharedPreferences by lazy {
        preference
    }


    override fun onInit() {

    }


    /**
     * Suspends until the LiveData delivers a value. It resumes with alert data only when the JSON
     * has hasupdate true; a null value or a false or missing flag gives null. LiveData hands a
     * newly added observer its current value if one is set, so a loaded config resumes at once.
     */
    private suspend fun await(data: LiveData<JSONObject?>): AppticsAppUpdateAlertData? {
        return withContext(AppticsInAppUpdates.callbackDispatcher) {
            suspendCancellableCoroutine<AppticsAppUpdateAlertData?> {

                val observer = object : Observer<JSONObject?> {
                    override fun onChanged(t: JSONObject?) {
                        if (t != null && t.optBoolean("hasupdate")) {
                            it.resume(AppticsInAppUpdates.getUpdateAlertData(t))
                        } else {
                            it.resume(null)
                        }
                        // Dropping the observer after the first value stops later emissions from
                        // resuming the same continuation twice, which would throw.
                        data.removeObserver(this)
                    }
                }
                data.observeForever(observer)
                // Without this, a caller cancelled before any value arrives would leave the
                // observer registered forever.
                it.invokeOnCancellation { data.removeObserver(observer) }
            }
        }

    }

    /**
     * Uses the same one-shot pattern as await, but returns the raw JSON, including null, without
     * checking hasupdate.
     */
    private suspend fun awaitJSONObject(data: LiveData<JSONObject?>): JSONObject? {
        return withContext(AppticsInAppUpdates.callbackDispatcher) {
            suspendCancellableCoroutine {

                val observer = object : Observer<JSONObject?> {
                    override fun onChanged(t: JSONObject?) {
                        if (t != null) {
                            it.resume(t)
                        } else {
                            it.resume(null)
                        }
                        data.removeObserver(this)
                    }
                }
                data.observeForever(observer)
                it.invokeOnCancellation { data.removeObserver(observer) }

            }
        }
    }

    /**
     * For example, this gives 33 on Android 13.
     */
    override fun currentVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    override val moduleFragmentLifeCycle: FragmentLifeCycleListener? = null

    override val moduleActivityLifeCycle: ActivityLifeCycleListener? = null

    override val moduleAppLifeCycle: AppLifeCycleListener? = null

    override val moduleName: Modules = Modules.IN_APP_UPDATE

    override suspend fun getUpdateDataFromNetwork(): JSONObject? {
        return getColdUpdatesForModule(moduleName)
    }

    override val appUpdateDataFromAppticsModule get() = appUpdateModuleConfiguration

    override suspend fun getAppUpdateModuleConfigData(): AppticsAppUpdateAlertData? {
        return await(appUpdateDataFromAppticsModule)
    }

    override suspend fun getAppUpdateModuleConfigJSON(): JSONObject? {
        return awaitJSONObject(appUpdateDataFromAppticsModule)
    }

    override val appVersionName: String get() = AppticsModule.appVersionName

    override val installerPackageName: String?
        get() {
            // getInstallSourceInfo exists only from API 30, so older devices use the deprecated
            // call; either can yield null when no installer is recorded.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val installSourceInfo = context.packageManager.getInstallSourceInfo(context.packageName)
                installSourceInfo.installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
            }
        }

    /**
     * Only SUCCESS counts; missing, disabled or outdated Play services all give false.
     */
    override fun isGoogleServicesAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            context,
            GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        ) == ConnectionResult.SUCCESS
    }

    override fun sendStats(
        updateId: String,
        stats: AppticsInAppUpdates.AppticsInAppUpdateStats
    ) {
        AppticsInAppUpdateUpdatesEngagement(
            stats.value,
            AppticsModule.sessionStartTime,
            currentTime,
            updateId
        ).apply {
            // Network and edge status are read when the stat is sent, not when the session began.
            networkStatus = AppticsModule.networkStatus
            edge = AppticsModule.edgeStatus
        }.also { engagement ->
            engagementManager.processEngagement(engagement)
        }
    }
}
