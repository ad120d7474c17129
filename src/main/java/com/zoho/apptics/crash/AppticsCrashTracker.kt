/*
 * Singleton module that captures crashes and ANRs and offers a consent dialog for the previous
 * session's crash. onInit registers the crash observer when automatic tracking is on. On API 30
 * and above it also checks the most recent process exit for an ANR. Flutter and JS crash text is
 * turned into exception JSON and recorded on an IO coroutine without immediate delivery.
 * showLastSessionCrashedPopup reads the stored last-crash JSON and, depending on the button, sends
 * it, marks it tracked, or saves an opt-out that blocks later popups.
 */
package com.zoho.apptics.crash

import android.app.Activity
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.R
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.exceptions.PlatformCrashType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/** 
 *    Crash tracker module: records crashes and ANRs, and shows the last-session crash popup.
 */
object AppticsCrashTracker : AppticsModule() {

    /**
     * Backing field for customProperties, read and written only inside the lock.
     */
    private var _customProperties: JSONObject? = null
    internal val crashPreferences: SharedPreferences
        get() = preference

    /**
     *  Returns current activity canonical name.
     */
    internal val currentActivityName: String
        get() = currentActivity?.javaClass?.canonicalName ?: ""

    /**
     * Caches the inherited exceptionManager on first access; later reads return that cached value.
     */
    internal val exceptionController: ExceptionManager by lazy { exceptionManager }

    /**
     * Passed as isTimedDelivery for Flutter and JS crash records; the popup path always passes
     * true instead.
     */
    var attemptInstantSync = false

    private val lock = Any()



    /**
     * When the flag is false, no observer is added here.
     */
    private fun configureCrashObserver(automaticCrashTrackingStatus: Boolean) {
        if (automaticCrashTrackingStatus)
            addCrashObserver(AppticsCrashGraph.crashTracker)
    }

    /**
     * The last crash details stored in a json
     *
     */
    val lastCrashInfo: String?
        get() = exceptionManager.lastCrashInfo

    override val moduleAppLifeCycle: Nothing?
        get() = null

    /**
     * Activity callbacks come from AppticsCrashGraph; app and fragment lifecycles return null, so
     * this module has no hooks for them.
     */
    override val moduleActivityLifeCycle: AppticsActivityLifeCycle
        get() = AppticsCrashGraph.activityLifeCycle

    override val moduleFragmentLifeCycle: Nothing?
        get() = null



    override val moduleName: AppticsModule.Modules
        get() = AppticsModule.Modules.CRASH_TRACKER


    /**
     * Both status flags are read only here, so changing them after onInit does not re-run these
     * steps.
     */
    override fun onInit() {
        configureCrashObserver(automaticCrashTrackingStatus)

        // getHistoricalProcessExitReasons exists only from API 30, hence the version check
        // alongside the flag.
        if (anrTrackingStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            initANRTracking()
    }

    var customProperties: JSONObject?
        get() = synchronized(lock) {
            _customProperties
        }
        set(value) = synchronized(lock) {
            // Oversized property sets are ignored.
            if (value.toString().length > 5000) return
            // A null value stringifies to "null" (4 characters), so assigning null clears the
            // properties. A 5001-character set is dropped and the previous value is kept.
            _customProperties = value
        }

    @JvmStatic
    var automaticCrashTrackingStatus: Boolean = true

    @JvmStatic
    var anrTrackingStatus = true

    @RequiresApi(Build.VERSION_CODES.R)
    private fun initANRTracking() {
        DebugLogger.debug("AppticsCrashTracker - ANR has been initialized.")
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Asks for up to 10 exit records for this package, with pid 0 meaning any process. Only
        // the first record, which is the most recent, is examined.
        val exitInfoList =
            activityManager.getHistoricalProcessExitReasons(context.packageName, 0, 10)
        if (exitInfoList.isNotEmpty()) {
            val exitInfo = exitInfoList[0]
            // If the latest exit was not an ANR, older ANRs further down the list are not
            // reported.
            if (exitInfo.reason != ApplicationExitInfo.REASON_ANR) {
                DebugLogger.debug("AppticsCrash Tracker - No ANR found in ExitInfo.")
                return
            }
            val anrJson = StackTrace.buildANR(exitInfo, exitInfo.timestamp, exitInfo.description)
            // buildANR can yield null, and then nothing is recorded.
            if (anrJson == null) {
                DebugLogger.debug("AppticsCrash Tracker - ANR is not available from ApplicationExitInfo.")
                return
            }
            DebugLogger.debug("AppticsCrash Tracker - ANR JSON: $anrJson")
            anrManager.recordANR(anrJson, exitInfo.timestamp)
            DebugLogger.debug("AppticsCrashTracker - ANR captured.")
        }
    }

    fun recordFlutterCrash(issueName: String, stacktrace: String) {
        // Each call launches on a new IO coroutine, so the method returns before the crash is
        // stored.
        CoroutineScope(Dispatchers.IO).launch {
            exceptionController.recordCrash(
                StackTrace.buildException(
                    issueName,
                    stacktrace,
                    PlatformCrashType.FLUTTER_CRASH
                ),
                forceAnonymous = false,
                attemptDelivery = false,
                isTimedDelivery = attemptInstantSync
            )
        }
    }

    /**
     * Same flow as recordFlutterCrash, but the exception is tagged JS_CRASH.
     */
    fun recordJsCrash(issueName: String, stacktrace: String) {
        CoroutineScope(Dispatchers.IO).launch {
            exceptionController.recordCrash(
                StackTrace.buildException(
                    issueName,
                    stacktrace,
                    PlatformCrashType.JS_CRASH
                ),
                forceAnonymous = false,
                attemptDelivery = false,
                isTimedDelivery = attemptInstantSync
            )
        }
    }

    /**
     * Schedules the background data sync job.
     */
    internal fun scheduleDataSyncJob() {
        scheduleBgSyncJob()
    }

    /**
     * Guards run in order: the opt-out preference, an archived version or disabled error tracking,
     * an already-tracked crash, then missing or unparsable crash JSON. Any hit returns without
     * showing a dialog.
     */
    fun showLastSessionCrashedPopup(activity: Activity, isCancellable: Boolean = true) {


        // Don't show popup if the user has opted not to.
        if (crashPreferences.getBoolean("dontShowPopupAgain", false)) {
            DebugLogger.debug("AppticsCrashTracker - \"Don't show\" option was selected.")
            return
        }

        if (AppticsModule.isCurrentVersionArchived || !AppticsModule.errorTrackingStatus) {
            DebugLogger.debug("AppticsCrashTracker - Cannot show pop-up. App version has been archived.")
            return
        }

        // Don't show popup if the last crash has already been tracked.
        if (exceptionManager.isLastCrashTracked) {
            DebugLogger.debug("AppticsCrashTracker - Last crash has been tracked.")
            return
        }

        // A parse failure is logged and then treated like no crash, because getOrNull yields null.
        val crashInfo = runCatching {
            exceptionManager.lastCrashInfo?.let { JSONObject(it) }
        }.onFailure {
            DebugLogger.error("AppticsCrashTracker:\n" + it.stackTraceToString())
        }.getOrNull()

        if (crashInfo == null) {
            DebugLogger.debug("AppticsCrashTracker - The last crash did not occur.")
            return
        }


        // Localized strings come from the wrapped context, while the builder is created with the
        // activity itself.
        val wrappedContext = LocaleContextWrapper.wrap(activity)

        // Falls back to the AppCompat builder when Material classes are absent at runtime.
        val alertDialog: AlertDialog.Builder = try {
            MaterialAlertDialogBuilder(activity, AppticsModule.popupThemeRes)
        } catch (e: NoClassDefFoundError) {
            AlertDialog.Builder(activity, AppticsModule.popupThemeRes)
        }

        alertDialog.apply {
            setCancelable(isCancellable)
            setTitle(
                wrappedContext.resources.getString(
                    R.string.apptics_crash_consent_title,
                    activity.applicationInfo.loadLabel(activity.packageManager) ?: "App"
                )
            )
            setMessage(wrappedContext.resources.getString(R.string.apptics_crash_consent_desc))

            // When the user clicks the "Send report" button, the crash details are sent to the server.
            setPositiveButton(wrappedContext.resources.getString(R.string.apptics_crash_consent_opt1)) { _, _ ->
                CoroutineScope(Dispatchers.IO).launch {
                    // The crash is sent anonymously with delivery attempted. isLastCrashTracked is
                    // set only after recordCrash returns on the background thread.
                    exceptionManager.recordCrash(crashInfo, forceAnonymous = true, attemptDelivery = true, isTimedDelivery = true)
                    exceptionManager.isLastCrashTracked = true
                }
                DebugLogger.debug("AppticsCrashTracker - \"Send Report\" option was clicked.")
            }

            // Dismiss the pop-up when the user clicks the "Not now" option.
            setNegativeButton(wrappedContext.resources.getString(R.string.apptics_crash_consent_opt2)) { dialog, which ->
                exceptionManager.isLastCrashTracked = true
                // "Not now" marks the crash tracked without sending it, so this crash no longer
                // passes the tracked guard.
                DebugLogger.debug("AppticsCrashTracker - \"Not now\" option was clicked.")
            }

            // Don't show the pop-up again.
            setNeutralButton(wrappedContext.resources.getString(R.string.apptics_crash_consent_opt3)) { dialog, which ->
                crashPreferences.edit().putBoolean("dontShowPopupAgain", true).apply()
                // This button only saves the opt-out; it does not mark the crash tracked.
                DebugLogger.debug("AppticsCrashTracker - \"Don't now\" option was clicked.")
            }

            // Cancelling by back press or outside tap, possible only when isCancellable is true,
            // is handled like "Not now".
            setOnCancelListener {
                exceptionManager.isLastCrashTracked = true
                DebugLogger.debug("AppticsCrashTracker - Clicked outside of the popup.")
            }

        }.create().show()
        DebugLogger.debug("AppticsCrashTracker - Popup showed.")

    }
}
