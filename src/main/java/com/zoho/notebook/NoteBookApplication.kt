/*
 * Application class that wires shared helpers, launch targets and SDKs into the base application
 * at process start, with slow steps moved to background threads. Data helpers are created lazily
 * and cached: the note data helper, the private share helper, the paid framework instance, the
 * sync packet handler and the account util. invalidateStuffs clears the note data helper and the
 * sync packet handler on sign-out, so the next access rebuilds them. As a Foreground.Listener, it
 * registers the IPC receiver and enqueues workers when the app comes to the foreground, and
 * unregisters the receiver when it goes to the background. Each event is forwarded to one
 * externally set listener. The companion holds the process-wide instance, which is set in
 * onCreate, so getInstance fails before that.
 */
package com.zoho.notebook

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.bumptech.glide.request.target.ViewTarget
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.messaging.FirebaseMessaging
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.obvotec.PlatformSyncManager
import com.obvotec.usecase.ZEntityUCHelper
import com.obvotec.usecase.ZUiSyncUseCase
import com.zoho.accounts.zohoaccounts.IAMConfig
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.apptics.common.Apptics
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.ExportNotebookDataActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.ReminderActivity
import com.zoho.notebook.activities.WidgetLaunchActivity
import com.zoho.notebook.activities.WidgetLaunchActivityNotes
import com.zoho.notebook.common.livechat.LiveSupportHelper
import com.zoho.notebook.db.app.helper.PreferenceWarmup
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.helper.ErrorHandleViewHelper
import com.zoho.notebook.interfaces.RequestPermissionListener
import com.zoho.notebook.utils.u1.AndroidUtil
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.log.LogController
import com.zoho.notebook.nb_core.utils.ActionModeCallbackUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.FontUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.NBToast
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.scrubSearchIndexForProtectedNotesIfNeeded
import com.zoho.notebook.nb_data.utils.ShortcutUtil
import com.zoho.notebook.nb_sync.sync.CloudSyncPacketHandlerForUI
import com.zoho.notebook.nb_sync.sync.models.ZNNotification
import com.zoho.notebook.nb_watch_comms.WatchCommunicator
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.pip.PipSessionHelper
import com.zoho.notebook.receiver.IPCBroadcastReceiver
import com.zoho.notebook.reminder.kotlin.service.ZNotificationActionService
import com.zoho.notebook.service.ChecklistWidgetProvider
import com.zoho.notebook.service.ExportTempCleanupService
import com.zoho.notebook.service.MessageServiceHelper
import com.zoho.notebook.service.WidgetProviderNotes
import com.zoho.notebook.utils.CustomizedExceptionHandler
import com.zoho.notebook.utils.DynamicIconManager
import com.zoho.notebook.utils.Foreground
import com.zoho.notebook.utils.PreferenceCacheImpl
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.workers.CacheRefreshWorker
import com.zoho.notebook.workers.GarbageClearServiceWorker

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

import kotlin.math.ceil

@HiltAndroidApp
open class NoteBookApplication : Hilt_NoteBookApplication(), Foreground.Listener {

    /**
     * Created on first getAccountUtil call and kept across sign-out; only its isLoggedIn flag is
     * reset there.
     */
    private var accountUtil: AccountUtil? = null
    /**
     * Null until first requested; invalidateStuffs sets it back to null so the next account gets a
     * fresh handler.
     */
    private var cloudSyncPacketHandlerForUI: CloudSyncPacketHandlerForUI? = null
    /**
     * Backing field for ipcReceiver. One instance is reused for every register and unregister, so
     * unregister targets the receiver that was registered.
     */
    private var mIpcReceiver: IPCBroadcastReceiver? = null
    private var mPaidFrameworkUtils: PaidFrameworkUtils? = null
    /**
     * Written on the main thread during startup and read by logException from any thread. It gates
     * whether non-fatals are sent to the analytics SDK.
     */
    @Volatile
    private var isAppticsInitialized = false

    @Inject
    lateinit var zEntityUCHelper: ZEntityUCHelper
    /**
     * Mirrored into the base class through setzNoteDataHelper on each change, including the null
     * written at sign-out.
     */
    private var zNoteDataHelper: ZNoteDataHelper? = null
    private var zPrivateShareDataHelper: PrivateShareDataHelper? = null
    /**
     * Replaced wholesale by resetUiSyncUseCase. Code that kept the earlier instance still holds
     * the old one.
     */
    internal var zUiSyncUseCase: ZUiSyncUseCase = ZUiSyncUseCase()

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var mPlatformSM: PlatformSyncManager
        get

    override fun getzEntityUCHelper(): ZEntityUCHelper {
        return zEntityUCHelper
    }

    /**
     * Synchronized on the application instance, so startup threads that ask at once share one
     * helper. The helper is registered with the base class in the same locked step.
     */
    @Synchronized
    override fun getzNoteDataHelper(): ZNoteDataHelper {
        if (zNoteDataHelper == null) {
            zNoteDataHelper = ZNoteDataHelper()
            setzNoteDataHelper(zNoteDataHelper)
        }
        return zNoteDataHelper!!
    }

    /**
     * Built on top of the note data helper, so the first call may also create that helper.
     */
    override fun getzPrivateShareDataHelper(): PrivateShareDataHelper {
        if (zPrivateShareDataHelper == null) {
            zPrivateShareDataHelper = PrivateShareDataHelper(getzNoteDataHelper()!!)
            setzPrivateShareDataHelper(zPrivateShareDataHelper)
        }
        return zPrivateShareDataHelper!!
    }

    /**
     * Fetches the shared instance once, caches it here and registers it with the base class.
     */
    override fun getPaidFrameworkUtils(): PaidFrameworkUtils {
        if (mPaidFrameworkUtils == null) {
            mPaidFrameworkUtils = PaidFrameworkUtils.getInstance()
            setPaidFrameworkUtils(mPaidFrameworkUtils!!)
        }
        return mPaidFrameworkUtils!!
    }

    /**
     * Resolves the singleton on every access; nothing is cached in this class.
     */
    val storageUtils: StorageUtils
        get() = StorageUtils.getInstance()

    /**
     * Creates the receiver on first use, so the getter never returns null despite its nullable
     * type.
     */
    private val ipcReceiver: IPCBroadcastReceiver?
        get() {
            if (mIpcReceiver == null) {
                mIpcReceiver = IPCBroadcastReceiver()
            }
            return mIpcReceiver!!
        }

    fun getCloudSyncPacketHandlerForUI(): CloudSyncPacketHandlerForUI {
        if (cloudSyncPacketHandlerForUI == null) {
            // Built around the current data helper. It is cached until sign-out, which drops it
            // together with the data helper.
            cloudSyncPacketHandlerForUI = CloudSyncPacketHandlerForUI(getzNoteDataHelper()!!)
        }
        return cloudSyncPacketHandlerForUI!!
    }

    /**
     * Reading this before Hilt injection in super.onCreate() throws
     * UninitializedPropertyAccessException.
     */
    fun getPlatformSM(): PlatformSyncManager {
        return mPlatformSM
    }

    fun getUiSyncUseCase(): ZUiSyncUseCase {
        return zUiSyncUseCase
    }

    /**
     * Passed as the callback to the sync manager's init, so a fresh use case replaces the old one
     * when that init calls back.
     */
    private fun resetUiSyncUseCase(){
        zUiSyncUseCase = ZUiSyncUseCase()
    }

    /**
     * LogController is initialized first so the catch below can log. Any Throwable from the
     * scanner log setup, including linkage errors, is logged and startup continues.
     */
    fun initLog() {
        LogController.initialize(applicationContext)
        try {
            com.zoho.scanner.utils.Log.setConfigInstance(applicationContext.filesDir.absolutePath)
        } catch (e: Throwable) {
            Log.logException(e)
        }
    }

    /**
     * Chooses where notes are stored and caps their size at 90 percent of the free space on the
     * chosen side. The storage value 1 goes with the internal size and 2 with the external size.
     * When neither side has at least 10 free, nothing is written to preferences.
     */
    fun checkStorageSpaceIsAvailableForNotes(context: Context) {

        try {
            // Internal space wins when it reaches the threshold, even if external space is larger.
            if (StorageUtils.getAvailableInternalMemorySize() >= 10) {
                // Worked example: 100 free gives 100 × 0.9 = 90.0, which ceil keeps as 90. With 15
                // free, 13.5 rounds up to 14.
                userPreferences.maxStorageSize = ceil((StorageUtils.getAvailableInternalMemorySize() * .9f).toDouble()).toLong()
                // A stored choice of 2 is kept, and the cap is recomputed from external space
                // instead. If internal has 100 and external has 40, the cap ends at 36.
                if (userPreferences.storage == 2) {
                    userPreferences.maxStorageSize = ceil((StorageUtils.getAvailableExternalMemorySize() * .9f).toDouble()).toLong()
                    return
                } else {
                    userPreferences.storage = 1
                }
            } else if (StorageUtils.getAvailableExternalMemorySize() >= 10) {
                // Reached only when internal space is below 10. For example, external space of 50
                // gives storage 2 and a cap of 45.
                userPreferences.storage = 2
                userPreferences.maxStorageSize = ceil((StorageUtils.getAvailableExternalMemorySize() * .9f).toDouble()).toLong()
            } else {
                // The no-space message needs an Activity, so other contexts get no feedback. It is
                // posted with runOnUiThread, so the check itself may run on any thread.
                if (context is Activity) {
                    context.runOnUiThread {
                        NBToast.makeText(context, R.string.no_space_for_storing_notes_notebook, 0, ThemeUtils.isDarkMode()).show()
                    }
                }
            }
        } catch (e: SecurityException) {

            // Only a BaseActivity caller can ask for the permission; other contexts skip the
            // request. After a grant, the check is retried once.
            if (context is BaseActivity && !context.checkStoragePermissions()) {
                context.requestPermissionWithRationale(object : RequestPermissionListener {
                    override fun onRequestResult(isGranted: Boolean) {
                        if (isGranted) {
                            checkStorageSpaceIsAvailableForNotes(context)
                        } else {
                            context.showPermissionRedirectDialog(context.resources.getString(R.string.storage), false)
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)
            }
        }

    }

    /**
     * Finds this process's name by matching its pid among the running processes. It returns an
     * empty string when no entry matches, the list is null or empty, or the lookup throws.
     */
    fun getProcessName(context: Context): String {
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses = activityManager.runningAppProcesses
            if (runningAppProcesses != null && runningAppProcesses.size > 0) {
                for (processInfo in runningAppProcesses) {
                    if (processInfo.pid == Process.myPid()) {
                        return processInfo.processName
                    }
                }
            }
        } catch (e: Exception) { Log.logException(e) }

        return ""
    }

    /**
     * Maps the two report preferences onto one tracking state: both on gives usage and crash, one
     * on gives that one, and neither gives none. The flag becomes true only after every step
     * succeeds. On failure it is false, so logException stops forwarding non-fatals.
     */
    fun initAppticsSDK() {
        try {
            Apptics.resetOnDCSwitch = true
            Apptics.init(this)
            val usage = userPreferences.sendUsageReports
            val crash = userPreferences.sendCrashReports
            AppticsSettings.setTrackingStatus(when {
                usage && crash -> AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
                usage -> AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII
                crash -> AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII
                else -> AppticsTrackingState.NO_TRACKING
            })
            isAppticsInitialized = true
            Log.d("Notes","Crash Rep Enabled")
        } catch (e: Exception) {
            isAppticsInitialized = false
            Log.logException(e)
            Log.d("Notes", android.util.Log.getStackTraceString(e))

        }
    }

    /**
     * Stores the context in the base class's static field, so code that has only the base class
     * can reach it.
     */
    override fun setContext(context: Context) {
        NoteBookBaseApplication.context = context
    }

    /**
     * Startup order matters here. The static instance, logging and the WebView suffix come first.
     * Synchronous setup follows, then background threads for work that can wait.
     */
    override fun onCreate() {
        // Hilt injection happens inside this call, so workerFactory and mPlatformSM are usable
        // only from here on.
        super.onCreate()
        Foreground.get(this).addListener(this)
        // Set before any step that may call getInstance or logException.
        noteBookApplication = this
        setContext(this)
        initLog()

        // Must run before any WebView exists in this process. Setting the suffix afterwards
        // throws, and the catch inside only logs that.
        setWebViewDataDirectory()

        // Every uncaught exception in the process now goes to CustomizedExceptionHandler instead
        // of the previous default handler.
        Thread.setDefaultUncaughtExceptionHandler(CustomizedExceptionHandler())
        setPreferenceCache(PreferenceCacheImpl())
        setMessageServiceHelper(MessageServiceHelper(this))
        setCustomTextViewActionModeCallback(ActionModeCallbackUtil())
        // Hands the base application the concrete classes it starts for widgets, notifications,
        // export and reminders.
        setUtilLaunchActivity(WidgetLaunchActivity::class.java)
        setUtilLaunchNotesActivity(WidgetLaunchActivityNotes::class.java)
        setMainLaunchActivity(NoteBookActivity::class.java)
        setNotificationActionService(ZNotificationActionService::class.java)
        setWidgetNotesActivity(WidgetProviderNotes::class.java)
        setExportLaunchActivity(ExportNotebookDataActivity::class.java)
        setReminderLaunchActivity(ReminderActivity::class.java)
        setChecklistWidgetActivity(ChecklistWidgetProvider::class.java)

        // The same flavor string is later passed to isMiVariant to decide whether Firebase
        // messaging is used.
        setCurrentBuildFlavor("ps")
        // Runs before the preference reads that follow, starting with the dark mode check.
        PreferenceWarmup.warmStartup(userPreferences, loginPreferences)
        setDarkMode(ThemeUtils.isDarkMode())
        // Storage is initialized with the previously saved choice; the size check in
        // checkStorageSpaceIsAvailableForNotes may change it later.
        StorageUtils.getInstance().init(applicationContext, userPreferences.storage)
        userPreferences.canHitInAppNotificationApi = true
        // Temporary font files are removed on a throwaway thread so startup does not wait on disk
        // I/O. Failures are only logged.
        Thread(Runnable { try { StorageUtils.getInstance().cleanupTempFontFiles() } catch (e: Exception) { Log.logException(e) } }).start()
        try {
            // startService can throw when the platform refuses to start a service. The failure is
            // logged and startup goes on.
            startService(Intent(this, ExportTempCleanupService::class.java))
        }catch (e:Exception){
            Log.logException(e)
        }
        // Reading the property forces FontUtil to initialize now rather than on first use.
        FontUtil.fontUtil
        initAppticsSDK()
        initializeIAMSDK()
        // Set only after initializeIAMSDK returns. An exception from that call escapes onCreate
        // before this line runs.
        isIAMSDKInit = true

        // Must be set before Glide loads into any view, so it runs on the main thread before any
        // activity starts; Glide refuses a second setting.
        try {
            ViewTarget.setTagId(R.id.glide_tag)
        } catch (e: IllegalArgumentException) {
            logException(e)
        }
        // The scrub runs before the token request on the same thread. Each has its own catch, so a
        // failing scrub does not block push registration.
        Thread(Runnable {
            try {
                getzNoteDataHelper()?.scrubSearchIndexForProtectedNotesIfNeeded()
            } catch (e: Exception) {
                logException(e)
            }
            try {
                // A token is requested only when Play services report success, no token is stored
                // yet, and the build is not the Mi variant of this flavor.
                if (isGooglePlayServicesAvailable(this) && TextUtils.isEmpty(appPreferences.getGcmRegistrationId())
                    && !CommonUtils.isMiVariant("ps")) {
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            Log.w("Notes", "getInstanceId failed", task.exception)
                            return@addOnCompleteListener
                        }
                        // The token is saved before being passed to live chat, so a later start
                        // finds it stored and does not request it again.
                        val token = task.result
                        appPreferences.setGcmRegistrationId(token)
                        enableSalesIQPush(token)
                        Log.d("Notes", "Got firebase token")
                    }
                }
            } catch (e: Exception) {
                logException(e)
            }

        }).start()

        // Either follow the system night mode or force light mode; there is no forced dark branch
        // here.
        if (userPreferences.isUseSystemTheme) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        LiveSupportHelper.scheduleInitializeLiveSupport(this)

        // ML Kit is initialized only on devices with Play services, on its own thread.
        Thread(Runnable {
            try {
                if (isGooglePlayServicesAvailable(this)) {
                    MlKitContext.initializeIfNeeded(this)
                }
            }catch (e:Exception){
                Log.logException(e)
            }

        }).start()

        // Must run before any WorkManager.getInstance call, such as the enqueues on foreground.
        // That way workers are built by the Hilt factory and get their injected dependencies.
        WorkManager.initialize(this, Configuration.Builder().setWorkerFactory(workerFactory).build())

        // Sync setup runs on a named thread so it can be told apart in thread dumps. Any
        // Throwable, errors included, is logged rather than crashing the process.
        Thread {
            try {
                mPlatformSM.initSyncManager { resetUiSyncUseCase() }
            } catch (e: Throwable) {
                Log.logException(e)
            }
        }.apply {
            name = "sync-init"
        }.start()

        Thread(Runnable {
            try {
                // Waits 2000 ms off the main thread before changing the launcher icon, so the
                // change lands after startup work.
                Thread.sleep(2000)
                DynamicIconManager.updateAppIcon(this, appPreferences)
            } catch (e: Exception) {
                logException(e)
            }

        }).start()
    }

    /**
     * Gives WebView its own data directory suffix in processes whose name
     * does not contain the app package.
     */
    fun setWebViewDataDirectory(){
        try{
            if(!getProcessName(applicationContext).contains("com.zoho.notebook")){
                // setDataDirectorySuffix exists only from API 28; older versions keep the shared
                // directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WebView.setDataDirectorySuffix("WebViewDirectory")
                }
            }
        }catch (e:Exception){
            Log.logException(e)
        }

    }

    /**
     * Any status other than SUCCESS counts as unavailable, including missing, disabled or outdated
     * Play services.
     */
    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        if (status == ConnectionResult.SUCCESS) {
            return true
        }
        return false
    }

    /**
     * Forwards only when an external listener has been set through setForegroundListener.
     */
    override fun onApplicationGoPause(activity: Activity) {
        if (null != getForegroundListener())
            getForegroundListener()?.onApplicationGoPause(activity)
    }

    override fun onBecameBackground(activity: Activity) {
        // Cleared before the listener is notified, so the listener sees the reset value.
        ErrorHandleViewHelper.errorHandlerInUse = false
        if (null != getForegroundListener())
            getForegroundListener()?.onBecameBackground(activity)
    }

    override fun onBecameBackgroundAfterValidation(activity: Activity) {
        try {
            // unregisterReceiver throws when the receiver is not registered. That is caught and
            // logged, and the session-size logging and listener forwarding still run.
            applicationContext.unregisterReceiver(ipcReceiver)
        }catch (e:Exception){
            Log.logException(e)
        }
        logOverallLocalResourceSizeSessionEvent("closing")
        if (null != getForegroundListener()) {
            getForegroundListener()?.onBecameBackgroundAfterValidation(activity)
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onBecameForeground(activity: Activity) {
        // From API 33, the receiver is registered as not exported, so only broadcasts from inside
        // the app reach it. Older versions register it without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationContext.registerReceiver(
                ipcReceiver,
                IntentFilter("com.zoho.notebook.receiver.ipcClient"),
                Context.RECEIVER_NOT_EXPORTED
            )
        }else{
            applicationContext.registerReceiver(ipcReceiver, IntentFilter("com.zoho.notebook.receiver.ipcClient"))

        }
        // Enqueued on every foreground transition, including while signed out; the REPLACE policy
        // keeps at most one pending request.
        startOfflineStorageCleanupWorker()
        // The assistant's prompts and the transcript languages, kept in files that the worker refreshes at most once a day.
        if (getAccountUtil().isLoggedIn) {
            startCacheRefreshWorker()
        }
        // Runs after the workers are enqueued. The size log itself happens on its own thread.
        logOverallLocalResourceSizeSessionEvent("opening")
        if (null != getForegroundListener()) {
            getForegroundListener()?.onBecameForeground(activity)
        }
    }

    override fun logDataMigration() {
        // This calls the base migration logger before logging the long-note event.
        super.logDataMigration()
        Analytics.logEvent(ZAEvents.migration.MIGRATE_LONG_NOTE)
    }

    /**
     * The base handler runs first, then the write-lock data-loss event is sent to analytics.
     */
    override fun logDataLossFallbackEvent() {
        super.logDataLossFallbackEvent()
        Analytics.logEvent(ZAEvents.WRITE_LOCK.DATA_LOSS_FALLBACK)
    }

    /**
     * Starts a new thread for each call and passes "opening" or "closing" through to the data
     * helper. Calling this may create the data helper if none exists.
     */
    private fun logOverallLocalResourceSizeSessionEvent(appOpeningStatus: String) {
        val zNoteDataHelper = getzNoteDataHelper() ?: return
        val t = Thread {
            try {
                zNoteDataHelper.logOverallLocalResourceSizeSessionEvent(appOpeningStatus)
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
        t.start()
    }

    /**
     * Only logs; no caches are released here.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Log.e("Notes", "MEMORY GETTING LOW")
    }

    private fun startOfflineStorageCleanupWorker() {

        try {
            // The flag travels as worker input data, so the worker can tell this run apart from
            // other uses of the same worker class.
            val map = mutableMapOf<String, Any?>().apply {
                put("run_offline_storage_cleanup", true)
            }

            val data =Data.Builder().putAll(map).build()

            val genericCleanupWorker = OneTimeWorkRequestBuilder<GarbageClearServiceWorker>()

            genericCleanupWorker.setInputData(data)

            val myWorkRequest =
                genericCleanupWorker.build()

            // REPLACE under a fixed unique name means a request still pending from an earlier
            // foreground is cancelled and this one takes its place.
            WorkManager.getInstance(this)
                .beginUniqueWork(OFFLINE_STORAGE_CLEANUP_WORKER, ExistingWorkPolicy.REPLACE, myWorkRequest)
                .enqueue()
        } catch (e: Exception) {
            Log.logException(e)
        }

    }

    private fun startCacheRefreshWorker() {
        try {
            // KEEP under a fixed unique name means a new request is dropped while one is already
            // queued or running.
            WorkManager.getInstance(this)
                .enqueueUniqueWork(CACHE_REFRESH_WORKER, ExistingWorkPolicy.KEEP, OneTimeWorkRequestBuilder<CacheRefreshWorker>().build())
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    /**
     * The platform calls onTerminate only in emulated processes, so on devices the static instance
     * is not cleared here.
     */
    override fun onTerminate() {
        super.onTerminate()
        noteBookApplication = null
    }

    /**
     * Not synchronized; two threads calling at once on first use could each build an instance.
     */
    fun getAccountUtil(): AccountUtil {
        if (accountUtil == null) {
            accountUtil = AccountUtil()
        }
        return accountUtil!!
    }

    /**
     * The sign-in SDK is configured from string resources and the sign-in scope. The three builder
     * flags that follow adjust its toolbar, migration and rooted-device behaviour.
     */
    fun initializeIAMSDK() {
        IAMOAuth2SDK.getInstance(applicationContext).init(resources.getString(R.string.c_id),
                resources.getString(R.string.notebook_app_name),
                resources.getString(R.string.iam_server_url),
                resources.getString(R.string.redir_url),
                AccountUtil.getSignInOAuthScope(), true)
        IAMConfig.Builder.getBuilder().showFeedbackFlagInToolBar(true)
        IAMConfig.Builder.getBuilder().isMigratedFromV2(true)
        IAMConfig.Builder.getBuilder().skipRootedDeviceDialog(true)
    }

    /**
     * Sign-out sequence. UI surfaces are cleared first, then the sign-in account is removed and
     * local files and preferences are wiped. Next come the user databases and user records. Last,
     * the cached helpers are dropped and the theme broadcast is sent.
     */
    fun invalidateStuffs(activity: Activity, username: String, zuid: String) {
        // Closes picture-in-picture, removes direct-share shortcuts and refreshes widgets while
        // the old account is still being torn down.
        PipSessionHelper.dismissPipOnSignOut(activity)
        ShortcutUtil().removeAllDirectShare(this)
        updateWidget()

        // The live chat visitor is unregistered only when the paid framework reports the chat
        // feature as enabled.
        if (getPaidFrameworkUtils().isFeatureEnabled("com.zoho.notebook.support.chat")) {
            invokeUnregisterVisitor(this)
        }

        if (IAMOAuth2SDK.getInstance(this).isUserSignedIn) {
            // The listener only logs the outcome, and none of the steps below depend on it.
            IAMOAuth2SDK.getInstance(this).logoutAndRemove(IAMOAuth2SDK.getInstance(this).getUser(zuid), object : IAMOAuth2SDK.OnLogoutListener {
                override fun onLogoutFailed() {
                    Log.d("Notes", "Logged user from OAuth failed")
                    Log.c(ACCOUNT_TAG, "Logout from OAUTH - Failure")
                }

                override fun onLogoutSuccess() {
                    Log.d("Notes", "Logged user from OAuth - DONE")
                    Log.c(ACCOUNT_TAG, "Logout from OAUTH - Success")
                }
            })
        }
        val storageUtils = StorageUtils.getInstance()
        // These files are deleted before clearPreferences runs, because that call erases the
        // stored paths.
        storageUtils.deleteFile(userPreferences.profilePicPath)
        storageUtils.deleteFile(userPreferences.allNotesPath)
        storageUtils.deleteFile(appPreferences.getIapPageUrl())
        // Resets the stored page URL and its saved state, so a stale cached page is not reused
        // after sign-out.
        noteBookApplication?.appPreferences?.setIapPageUrl("")
        noteBookApplication?.appPreferences?.setLastIapPageSaved(0)
        noteBookApplication?.appPreferences?.setIapPageUrlDeleted(true)
        noteBookApplication?.userPreferences?.payloadEncryptionEnabled = false
        getAccountUtil().isLoggedIn = false
        try {
            // The storage choice survives the clear: it is read first and written back afterwards.
            val existingStorage = userPreferences.storage

            userPreferences.clearPreferences()

            userPreferences.storage = existingStorage

         } catch (e: Exception) {
            logException(e)
        }
        // When the passed context is not an Activity, the no-space message and the permission
        // request inside are skipped.
        checkStorageSpaceIsAvailableForNotes(NoteBookBaseApplication.getContext())
        ImageCacheUtils.clearCache()
        AndroidUtil(NoteBookBaseApplication.getContext()).resetCounter("COUNTER_NOTE")
        // The lookup by user id comes first. If it gives an empty name, the database and record
        // are found by username instead.
        val dbName = appDataHelper.getUserDBNameByZuid(zuid)
        if (!TextUtils.isEmpty(dbName)) {
            activity.deleteDatabase(dbName)
            appDataHelper.deleteUserByZuid(zuid)
            Log.c(ACCOUNT_TAG, "Deleted user by using ZUID")
        } else {
            activity.deleteDatabase(appDataHelper.getUserDBNameByUserName(username))
            appDataHelper.deleteUserByName(username)
            Log.c(ACCOUNT_TAG, "Deleted user by using Username")
        }

        Log.d("Notes", "DB Reference Deleted")

        // Every remaining user record is then deleted too, so no record from the app data helper
        // outlives this sign-out.
        val allUsers = appDataHelper.getAllUsers()
        for (zUser in allUsers) {
            appDataHelper.deleteUserByZuid(zUser.zuid)
            Log.d("Notes", "DB Reference for other user Deleted")
            Log.c(ACCOUNT_TAG, "Deleted DB for all users")
        }
        WatchCommunicator().onExistingUserLogout()

        // Dropping these makes the next getter call build fresh helpers; the base class copy is
        // cleared as well.
        zNoteDataHelper = null
        setzNoteDataHelper(zNoteDataHelper)
        cloudSyncPacketHandlerForUI = null
        PaidFrameworkUtils.invalidateInstance()
        resetPreferenceCache(false)
        // Sent through LocalBroadcastManager, so only receivers inside this process get it.
        sendThemeBroadcast()
    }

    /**
     * The handler gets message -1 only after invalidateStuffs returns; a null handler skips the
     * message.
     */
    fun logout(activity: Activity, username: String, zuid: String, mHandler: Handler?) {
        invalidateStuffs(activity, username, zuid)
        mHandler?.sendEmptyMessage(-1)
    }

    /**
     * Failures are logged with their message only, so sign-out continues.
     */
    private fun invokeUnregisterVisitor(application: Application) {
        try {
            LiveSupportHelper.unregisterVisitor(application)
            Log.d("LiveChatUtils", "Live chat unregistered successfully")
        } catch (e: Exception) {
            Log.e("LiveChatUtils", "Error calling unregisterVisitor: ${e.message}")
        }
    }

    /**
     * The notes widget gets a bare update broadcast. The checklist widget gets the current widget
     * ids as an extra, so its provider knows which instances to redraw.
     */
    private fun updateWidget() {
        val i = Intent(NoteBookBaseApplication.getContext(), WidgetProviderNotes::class.java)
        i.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        NoteBookBaseApplication.getContext().sendBroadcast(i)
        val intent = Intent(NoteBookBaseApplication.getContext(), ChecklistWidgetProvider::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids = AppWidgetManager.getInstance(NoteBookBaseApplication.getContext()).getAppWidgetIds(ComponentName(NoteBookBaseApplication.getContext(), ChecklistWidgetProvider::class.java))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        NoteBookBaseApplication.getContext().sendBroadcast(intent)
    }

    private fun sendThemeBroadcast() {
        val intent = Intent("com.zoho.notebook.darktheme.resultBroadcast")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    fun isTablet(): Boolean {
        // Any screen with size bucket large or xlarge counts as a tablet; normal and small do not.
        val large =
            (resources.configuration.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) == android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE
        val xLarge =
            (resources.configuration.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) == android.content.res.Configuration.SCREENLAYOUT_SIZE_XLARGE
        return large || xLarge
    }

    companion object {
        private const val ACCOUNT_TAG = "ACCOUNTS_LOGS"
        private const val OFFLINE_STORAGE_CLEANUP_WORKER = "OFFLINE_STORAGE_CLEANUP_WORKER"
        private const val CACHE_REFRESH_WORKER = "CACHE_REFRESH_WORKER"
        /**
         * Set in onCreate and cleared in onTerminate. getInstance dereferences it with !!.
         */
        private var noteBookApplication: NoteBookApplication? = null
        /**
         * Holds at most one listener, and the first non-null one set wins.
         */
        private var mForegroundListener: Foreground.Listener? = null
        /**
         * The view mode the cached drawable was built for. AsyncAnimationDrawable's init also
         * reads it to choose its frames.
         */
        private var mViewMode: Int = 0
        /**
         * Public and mutable, shared across the process with no synchronization.
         */
        var isAllNotesNeedInMenu = true
        private var mAsyncAnimationDrawable: AsyncAnimationDrawable? = null
        private var inAppNotification: ZNNotification? = null

        /**
         * Runs once, when the companion is first initialized. If the library cannot load,
         * UnsatisfiedLinkError surfaces at that first access.
         */
        init {
            // Loads the native "keys" library
            System.loadLibrary("keys")
        }

        @JvmStatic
        fun setInAppNotification(inAppNotification: ZNNotification?) {
            Companion.inAppNotification = inAppNotification
        }

        @JvmStatic
        fun getInAppNotification(): ZNNotification? {
            return inAppNotification
        }

        @JvmStatic
        fun getInstance(): NoteBookApplication {
            // Throws NullPointerException before onCreate has run or after onTerminate.
            return noteBookApplication!!
        }

        fun getContext(): Context {
            return NoteBookBaseApplication.getContext()
        }

        @JvmStatic
        fun getAppId(): String {
            return NoteBookBaseApplication.getContext().packageName
        }

        @JvmStatic
        fun getForegroundListener(): Foreground.Listener? {
            return mForegroundListener
        }

        @JvmStatic
        fun setForegroundListener(mForegroundListener: Foreground.Listener) {
            // Later calls are ignored, so the listener cannot be replaced or cleared through this
            // method.
            if (com.zoho.notebook.NoteBookApplication.Companion.mForegroundListener == null) {
                com.zoho.notebook.NoteBookApplication.Companion.mForegroundListener = mForegroundListener
            }
        }

        @JvmStatic
        val asyncAnimationDrawable: AsyncAnimationDrawable
            get() {
                // When the stored view mode differs from the cached one, the drawable is
                // discarded. mViewMode is updated before a new one is built, so init sees the
                // current mode.
                val sViewMode = getInstance()!!.userPreferences.viewMode
                if (sViewMode != mViewMode) {
                    mAsyncAnimationDrawable = null
                    mViewMode = sViewMode
                }
                // For example, switching the view mode to 501 rebuilds the drawable with the list
                // frames on the next access. An unchanged mode reuses the cached one.
                if (mAsyncAnimationDrawable == null) {
                    mAsyncAnimationDrawable = AsyncAnimationDrawable(getContext().resources)
                }
                return mAsyncAnimationDrawable as AsyncAnimationDrawable
            }

        /**
         * The exception is always logged locally. It goes to the analytics SDK as a non-fatal only
         * when that SDK started and crash reports are on. Any Throwable here, including
         * getInstance failing before onCreate, is swallowed.
         */
        @JvmStatic
        fun logException(e: Exception) {
            Log.logException(e)
            Log.d("Notes", android.util.Log.getStackTraceString(e))
            try {
                val instance = getInstance()
                if (instance != null && instance.isAppticsInitialized && instance.userPreferences.sendCrashReports) {
                    AppticsNonFatals.recordException(e)
                }
            } catch (net: Throwable) {
            }

        }

        @JvmStatic
        fun logMigrationEvent() {
            Analytics.logEvent(ZAEvents.migration.MIGRATE_LONG_NOTE)
        }

        /**
         * Failures are logged with their message and never thrown to the caller.
         */
        @JvmStatic
        fun enableSalesIQPush(pushToken: String) {
            try {
                LiveSupportHelper.enablePush(pushToken)
                Log.d("LiveChatUtils", "Live chat enableSalesIQPush successfully")
            } catch (e: Exception) {
                Log.e("LiveChatUtils", "Error calling enableSalesIQPush: ${e.message}")
            }
        }

        // Passes the notification data to LiveSupportHelper for processing
        @JvmStatic
        fun handleSalesIQNotifications(context: Context, message: Map<String, String>) {
            try {
                LiveSupportHelper.handleZohoSalesIQNotification(context, message)
                Log.d("LiveChatUtils", "Live chat handleZohoSalesIQNotification successfully")
            } catch (e: Exception) {
                Log.e("LiveChatUtils", "Error calling handleZohoSalesIQNotification: ${e.message}")
            }
        }
    }

    /**
     * A looping three-frame progress animation at 250 ms per frame, one full cycle every 750 ms,
     * started as soon as it is built. View mode 501 selects the list frames.
     */
    class AsyncAnimationDrawable(resources: Resources) : AnimationDrawable() {
        init {
            try {
                if (mViewMode == 501) {
                    val red = resources.getDrawable(R.drawable.progresscircle_red_list)
                    val green = resources.getDrawable(R.drawable.progresscircle_green_list)
                    val blue = resources.getDrawable(R.drawable.progresscircle_blue_list)
                    addFrame(red, 250)
                    addFrame(green, 250)
                    addFrame(blue, 250)
                } else {
                    val red = resources.getDrawable(R.drawable.progresscircle_red)
                    val green = resources.getDrawable(R.drawable.progresscircle_green)
                    val blue = resources.getDrawable(R.drawable.progresscircle_blue)
                    addFrame(red, 250)
                    addFrame(green, 250)
                    addFrame(blue, 250)
                }
                isOneShot = false
                start()
            } catch (e: OutOfMemoryError) {
                Log.logException(e)
            }
        }
    }

}
