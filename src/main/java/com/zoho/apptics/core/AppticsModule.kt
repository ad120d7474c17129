/*
 * Base class for feature modules of the analytics SDK, with a companion object holding state
 * shared by the whole process. The companion keeps tracking flags in the core preferences, the
 * lifecycle listener lists, theme and session values, and device details read from the app context
 * on each access. Each instance fetches shared managers from AppticsCoreGraph lazily and exposes
 * the module-update streams. The first initModule call on any module runs the one-time core setup,
 * and every call then runs that module's onInit. setContext only takes effect before that first
 * initModule. Modules compare equal by moduleName, so a set keeps one entry per module kind.
 */
package com.zoho.apptics.core

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.device.DeviceOrientations
import com.zoho.apptics.core.device.DeviceType
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.di.AppticsCoreGraph.appContext
import com.zoho.apptics.core.di.AppticsCoreGraph.appticsDeviceManager
import com.zoho.apptics.core.di.AppticsCoreGraph.appticsDeviceTrackingState
import com.zoho.apptics.core.di.AppticsCoreGraph.appticsLifeCycleDispatcher
import com.zoho.apptics.core.di.AppticsCoreGraph.appticsModuleUpdates
import com.zoho.apptics.core.di.AppticsCoreGraph.appticsUncaughtExceptionHandler
import com.zoho.apptics.core.di.AppticsCoreGraph.appticsUserManager
import com.zoho.apptics.core.di.AppticsCoreGraph.corePreference
import com.zoho.apptics.core.di.AppticsCoreGraph.crashListener
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ANRManager
import com.zoho.apptics.core.exceptions.AppticsCrashCallback
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.feedback.IZAFeedbackManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import com.zoho.apptics.pns.ZANotificationIdReceiver

import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex

import org.json.JSONObject

abstract class AppticsModule {

    /**
     * Each delegate reads the graph only on first access, not when the module is constructed;
     * every instance has its own delegate but reads the same graph property.
     */
    private val anrManagerLazy = lazy { AppticsCoreGraph.appticsANRManager }
    private val engagementManagerLazy = lazy { AppticsCoreGraph.appticsEngagementManager }
    private val exceptionManagerLazy = lazy { AppticsCoreGraph.appticsExceptionManager }
    private val notificationIdReceiverLazy = lazy { AppticsCoreGraph.appticsPushManager }
    private val feedbackManagerLazy = lazy { AppticsCoreGraph.appticsFeedbackManager }
    private val remoteLogsManagerLazy = lazy { AppticsCoreGraph.remoteLogsManager }

    /**
     * getModuleId returns moduleId unchanged, so a registered module such as ANALYTICS yields -1
     * rather than null.
     */
    enum class Modules(val moduleId: Int, val key: String, val prefFileName: String) {
        ANALYTICS(-1, "", "analytics_settings"), CRASH_TRACKER(-1, "", "apptics_crash_settings"), IN_APP_FEEDBACK(-1, "", "feedback_settings"),
        QUARTZ(-1, "", ""), IN_APP_UPDATE(3, "appupdate", "appticsAppUpdateFileName"),
        IN_APP_RATING(1, "rateus", "inAppRatingsSettings"),
        REMOTE_CONFIG(2, "remoteconfig", "rc_settings"),
        CROSS_PROMOTION(7, "crosspromo", ""),
        LOGGER(-1, "", ""),
        PUSH_NOTIFICATION(-1, "", ""),
    }

    companion object {
        /**
         * Minimum age in milliseconds of the current session before isValidSession reports true.
         */
        private const val VALID_SESSION_TIME_IN_MILLIS = 2000L

        /**
         * Flips to true once, inside initModule. After that, setContext no longer replaces
         * appContext.
         */
        private val isInitialized = AtomicBoolean(false)

        private val initMutex = Mutex()

        private val lock = Any()

        /**
         * A set that uses the equals and hashCode below, so a second instance with the same
         * moduleName is not added.
         */
        internal val modulesRegistry = mutableSetOf<AppticsModule>()

        /**
         * Reads true when the key has never been written; apply() writes the change
         * asynchronously.
         */
        var engagementTrackingStatus
            get() = corePreference.getBoolean("engagement_tracking_status", true)
            set(value) {
                corePreference.edit().putBoolean("engagement_tracking_status", value).apply()
            }

        var errorTrackingStatus
            get() = corePreference.getBoolean("error_tracking_status", true)
            set(value) {
                corePreference.edit().putBoolean("error_tracking_status", value).apply()
            }

        /**
         * A null assignment is ignored, so this setter cannot clear a stored time zone.
         */
        var timeZoneString
            get() = corePreference.getString("timezone_pref", null)
            set(value) {
                if (value != null) corePreference.edit().putString("timezone_pref", value).apply()
            }

        /**
         * Reads false until something stores true.
         */
        var isCurrentVersionArchived
            get() = corePreference.getBoolean("is_version_archived", false)
            set(value) {
                corePreference.edit().putBoolean("is_version_archived", value).apply()
            }


        /**
         * Plain ArrayLists without synchronization; the add functions below keep each listener at
         * most once.
         */
        internal val appLifecycleListeners = arrayListOf<AppLifeCycleListener>()

        internal val activityLifecycleListeners = arrayListOf<ActivityLifeCycleListener>()

        internal val fragmentLifeCycleListener = arrayListOf<FragmentLifeCycleListener>()

        /**
         * Written only through setQuartzStatus on an instance, but the value is shared by all
         * modules.
         */
        var isQuartzEnabled = false
            private set


        var themeRes = 0
            internal set

        var popupThemeRes = 0
            internal set

        var statusBarAppearance = false
            internal set

        var locale: Locale? = null
            internal set

        var batteryLevelIn: Int = 0
            internal set

        var dynamicTheming = false
            internal set

        var isDebugViewEnabled = false
            internal set


        var localDataEncryption = false

        var sessionStartTime = 0L
            internal set

        var singleAppRecordingState = true
            internal set

        /**
         * Stays -1 until initModule copies the value from the context.
         */
        var defaultTrackingStatus = -1
            private set

        var anonymityType = -1
            private set

        /**
         * Example: with sessionStartTime 10000 and a current time of 11500, the elapsed 1500 ms is
         * under 2000, so the result is false; at 12000 it becomes true. A start time of 0 always
         * gives false.
         */
        val isValidSession : Boolean
            get() {
                return sessionStartTime != 0L && System.currentTimeMillis() - sessionStartTime >= VALID_SESSION_TIME_IN_MILLIS
            }

        /**
         * Uses a contains check before adding, so duplicates are decided by the listener's equals.
         */
        internal fun addAppLifecyleListener(listener: AppLifeCycleListener) {
            if (appLifecycleListeners.contains(listener).not()) {
                appLifecycleListeners.add(listener)
            }
        }

        internal fun addActivityLifecycleListener(listener: ActivityLifeCycleListener) {
            if (activityLifecycleListeners.contains(listener).not()) {
                activityLifecycleListeners.add(listener)
            }
        }

        internal fun addFragmentLifeCycleListener(listener: FragmentLifeCycleListener) {
            if (fragmentLifeCycleListener.contains(listener).not()) {
                fragmentLifeCycleListener.add(listener)
            }
        }

        /**
         * Builds a one-time sync job that waits until the battery is not low and a network is
         * connected. It starts after a 5 minute delay and retries with exponential backoff from 60
         * minutes. REPLACE cancels any pending job with the same unique name, so each call
         * restarts the 5 minute wait.
         */
        internal fun scheduleWork() {
            try{
                val constraints = Constraints.Builder()
                    .setRequiresBatteryNotLow(true)
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                val myWorkRequest = OneTimeWorkRequestBuilder<StatsSyncWorker>()
                    .setConstraints(constraints)
                    .setInitialDelay(5, TimeUnit.MINUTES)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 60, TimeUnit.MINUTES)
                    .addTag("AppticsStatsSync").build()

                // WorkManager.getInstance throws IllegalStateException when WorkManager is not
                // initialized; the catch logs it instead of passing it to the caller.
                WorkManager.getInstance(appContext).enqueueUniqueWork("AppticsStatsSync", ExistingWorkPolicy.REPLACE, myWorkRequest)
            } catch (e : IllegalStateException) {
                DebugLogger.error("AppticsModule", throwable = e)
            }
        }

        /**
         * Scans the registry in order and returns the enum's own id for the first match, or null
         * when no registered module has that name.
         */
        fun getModuleId(module: Modules): Int? {
            modulesRegistry.forEach {
                if (it.moduleName == module) {
                    return module.moduleId
                }
            }
            return null
        }

        /**
         * Assigns the graph's appContext only while initialization has not happened; later calls
         * change nothing.
         */
        fun setContext(context: Context) {
            AppticsCoreGraph.apply {
                if(!isInitialized.get()) {
                    appContext = context
                }
            }
        }

        /**
         * This getter and the device getters below compute their value from appContext at every
         * access, so appContext must already be set.
         */
        val appVersionName: String
            get() = appContext.appVersionName

        val batteryLevel: Int
            get() = appContext.batteryLevel

        val countryName: String
            get() = appContext.countryName


        val currentOsVersion
            get() = osVersion

        val deviceType: DeviceType
            get() = appContext.deviceType

        val edgeStatus: String
            get() = appContext.edgeStatus


        val networkStatus: Int
            get() = appContext.networkStatus

        val orientation: DeviceOrientations
            get() = appContext.orientation

        val ROM
            get() = totalROM

        val serviceProvider: String
            get() = appContext.serviceProvider

        val showLogState: Boolean
            get() = showLog

        val totalRAM: String
            get() = appContext.totalRAM

        val isConnected: Boolean
            get() = appContext.isConnected()
    }

    /**
     * These streams come from the single appticsModuleUpdates object, so every module observes the
     * same responses.
     */
    val appUpdateModuleConfiguration: LiveData<JSONObject?>
        get() = appticsModuleUpdates.appUpdatesResponse

    val anrManager: ANRManager
        get() = anrManagerLazy.value

    fun addCrashObserver(callBack: AppticsCrashCallback) {
        appticsUncaughtExceptionHandler.addCrashListener(callBack)
    }

    fun removeCrashObserver(callBack: AppticsCrashCallback) {
        appticsUncaughtExceptionHandler.removeCrashListener(callBack)
    }

    /**
     * Suspends until appticsModuleUpdates returns the response for the given module, which may be
     * null.
     */
    suspend fun getColdUpdatesForModule(module: Modules): JSONObject? {
        return appticsModuleUpdates.fetchUpdatesForModule(module)
    }

    val context: Context
        get() = appContext

    val crossPromoModuleConfiguration: LiveData<JSONObject?>
        get() = appticsModuleUpdates.crossPromoResponse

    /**
     * Null when the dispatcher holds no activity reference or when the reference's get() returns
     * null.
     */
    val currentActivity
        get() = appticsLifeCycleDispatcher.currentActivity?.get()

    /**
     * Subclasses may return null for any listener they do not need.
     */
    abstract val moduleActivityLifeCycle: ActivityLifeCycleListener?

    abstract val moduleAppLifeCycle: AppLifeCycleListener?

    abstract val moduleFragmentLifeCycle: FragmentLifeCycleListener?

    abstract val moduleName: Modules

    val engagementManager: EngagementManager
        get() = engagementManagerLazy.value

    val exceptionManager: ExceptionManager
        get() = exceptionManagerLazy.value

    val notificationIdReceiver: ZANotificationIdReceiver
        get() = notificationIdReceiverLazy.value

    /**
     * Caches the SharedPreferences opened by preference so the file is opened once per instance.
     */
    private var modulePreferences: SharedPreferences? = null

    /**
     * Opens the file named by moduleName.prefFileName on first use and stores it in
     * modulePreferences.
     */
    val preference
        get() = modulePreferences?: context.getSharedPref(moduleName.prefFileName).also { modulePreferences = it }

    val rcModuleConfiguration: LiveData<JSONObject?>
        get() = appticsModuleUpdates.remoteConfigResponse

    val feedbackManager: IZAFeedbackManager
        get() = feedbackManagerLazy.value

    /**
     * Unlike the other configuration streams, rate-us responses arrive as a SharedFlow, not
     * LiveData.
     */
    val ratingsModuleConfiguration: SharedFlow<JSONObject?>
        get() = appticsModuleUpdates.rateUsResponse

    val remoteLogsManager: RemoteLogsManager
        get() = remoteLogsManagerLazy.value

    val screenRecordingEventBus: ScreenRecordingEventBus
        get() = AppticsCoreGraph.screenRecordingEventBus

    abstract fun onInit()

    /**
     * getAndSet lets only the first caller in the process run the core setup, and onInit still
     * runs on every call. The tracking state is set only while it is -2. A default status of 1
     * with anonymityType 0 gives 1, and 1 with any other anonymity gives 4. Any other default
     * status gives -1; for example, default 0 leads to -1.
     */
    internal fun initModule(currentActivity: Activity? = null) {
        if(!isInitialized.getAndSet(true)) {
            appticsDeviceManager.init()
            appticsUserManager.init()
            appticsUncaughtExceptionHandler.addCrashListener(crashListener)
            appticsLifeCycleDispatcher.init(activity = currentActivity)
            defaultTrackingStatus = context.getDefaultTrackingState()
            anonymityType = context.anonymityType
            with(appticsDeviceTrackingState) {
                if(currentTrackingState == -2) {
                    currentTrackingState = if(defaultTrackingStatus == 1) {
                        if(anonymityType == 0) {
                            1
                        } else {
                            4
                        }
                    } else {
                        -1
                    }
                }
            }
        }
        onInit()
    }

    val isAppInForeground
        get() = appticsLifeCycleDispatcher.isInForeground()

    /**
     * Equality ignores everything except moduleName, which matches the hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is AppticsModule && other.moduleName == this.moduleName
    }

    override fun hashCode(): Int {
        return this.moduleName.hashCode()
    }

    /**
     * Delegates to the companion scheduler, so any module's call replaces the single shared sync
     * job.
     */
    fun scheduleBgSyncJob() {
        scheduleWork()
    }

    /**
     * Sets the companion flag, so the status applies to every module, not just this instance.
     */
    fun setQuartzStatus(status: Boolean) {
        isQuartzEnabled = status
    }
}
