/*
 * A content provider that serves no data and exists for its startup hooks: attachInfo reports a
 * missing context, then onCreate captures the Application, reads the debug-log flag, warms
 * encrypted preferences and registers activity callbacks. The companion holds the shared
 * Application references, resolved by application() through three fallbacks, plus the SDK's init
 * entry point. Each init call cancels any previous initialisation job and launches a new one. That
 * job either rebuilds SalesIQApplicationManager and saves credentials (first run, key change or
 * auth-type change) or only re-authenticates and notifies listeners. logLock serialises the
 * one-time server report about a missing Application between attachInfo and application().
 */
package com.zoho.livechat.android.provider

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.util.Log
import com.google.android.gms.security.ProviderInstaller
import com.zoho.commons.InitConfig
import com.zoho.commons.OnInitCompleteListener
import com.zoho.livechat.android.NotificationService
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.modules.calls.domain.initializers.MobilistenCallsAPIsInitializer
import com.zoho.livechat.android.modules.calls.domain.initializers.MobilistenCallsInitializer
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.modules.common.domain.entities.DebugInfoData
import com.zoho.livechat.android.modules.common.ui.lifecycle.SalesIQActivitiesManager
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.LogDebugInfoUseCase
import com.zoho.livechat.android.modules.core.ui.helpers.MobilistenHelper
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.modules.jwt.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.jwt.ui.managers.AuthenticationManager
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.salesiqembed.ktx.isNull
import com.zoho.salesiqembed.models.SalesIQConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MobilistenInitProvider : ContentProvider() {

    /**
     * None of the CRUD overrides touch storage: delete and update report 0 rows, and getType,
     * insert and query return null.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
            uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun onCreate(): Boolean {
        // Prefers the application context and falls back to the context itself when that is
        // already an Application; otherwise _application stays null and later lookups use the
        // fallbacks in application().
        _application = context?.applicationContext as? Application ?: context as? Application
        // Without an Application there are no resources to read, so debug logging defaults to off.
        SalesIQCache.debug_logs = application()?.resources?.getBoolean(R.bool.zsiq_internal_api_for_testing_print_debug_logs) ?: false
        // Calling application() here can trigger the one-time missing-application report when
        // _application is null and a manager with a direct application exists.
        if (MobilistenInitProvider.application().isNotNull()) {
            // Launched in the application scope so onCreate returns without waiting for the
            // encrypted preferences to load.
            MobilistenCoroutine.applicationScope.launch {
                DataModule.getEncryptedSharedPreferences()
            }
        }
        _application?.let { application ->
            MobilistenCallsAPIsInitializer.initializeIfNot(application)
            SalesIQActivitiesManager.tryRegisterCallbacks(application)
            DeviceConfig.initialize(application, null, false)
        }
        // Returns false regardless of whether an Application was found.
        return false
    }

    /**
     * super.attachInfo runs onCreate, so this null-context report is queued before any provider
     * state is set; it needs an existing manager's direct application to build the repository.
     */
    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        synchronized(logLock) {
            if (context.isNull() && ZohoLiveChat.getApplicationManager()?.directApplication.isNotNull()) {
                MobilistenCoroutine.applicationScope.launch {
                    // ProviderInfo is serialised with the shared Gson instance so the report
                    // carries the provider's metadata.
                    LogDebugInfoUseCase(CommonRepository.getInstance(ZohoLiveChat.getApplicationManager()?.directApplication!!)).invoke(
                        DebugInfoData.NullApplicationContextFromAttachInfoData(DataModule.gson.toJson(info))
                    )
                }
            }

        }
        super.attachInfo(context, info)
    }

    companion object {
        /**
         * Set only by onCreate; application() returns it first and directApplication() returns
         * only this.
         */
        private var _application: Application? = null
        /**
         * Filled by setApplicationIfAbsent only while _application is null; it is the last
         * fallback in application().
         */
        private var _secondaryApplication: Application? = null

        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        var applicationManager: SalesIQApplicationManager? = null
            private set

        /**
         * The job from the latest init call; the next call reports concurrency if it is still
         * active and then cancels it.
         */
        private var initialisationJob: Job? = null

        // Ensures the missing-application report is sent to the server only once
        private var logDataToServer = true
        /**
         * Guards logDataToServer and the attachInfo report so concurrent callers do not send
         * duplicate reports.
         */
        private val logLock = Any()

        /**
         * Resolves the Application in order: the provider's own, then the manager's, then the
         * secondary one; for example, with no provider application and no manager, a value passed
         * to init through setApplicationIfAbsent is returned.
         */
        @JvmStatic
        fun application(): Application? {
            val appContext = _application
            synchronized(logLock){
                // The stack trace is captured only when the primary is missing, so the report
                // records the caller that hit the null.
                val errorData = if (appContext.isNull()) Log.getStackTraceString(Throwable()) else null
                if (appContext.isNull() && logDataToServer && applicationManager?.directApplication.isNotNull()) {
                    logDataToServer = false
                    MobilistenCoroutine.applicationScope.launch{
                        LogDebugInfoUseCase(CommonRepository.getInstance(applicationManager?.directApplication!!)).invoke(DebugInfoData.NullApplicationContext(errorData))
                    }
                }
            }
            return appContext ?: applicationManager?.application ?: _secondaryApplication
        }

        @JvmStatic
        fun directApplication(): Application? {
            return _application
        }

        @JvmStatic
        fun setApplicationIfAbsent(application: Application?) {
            // A null argument is ignored, and once the provider has its own Application, no
            // secondary is recorded.
            if (application != null && _application.isNull()) {
                _secondaryApplication = application
            }
        }

        /**
         * Compares case-insensitively, so a stored "ABC" matches "abc"; a stored null key never
         * equals a non-null input and so counts as different.
         */
        private fun isKeyDiffers(appKey: String, accessKey: String): Boolean {
            val currentAppKey = MobilistenUtil.appKey
            val currentAccessKey = MobilistenUtil.accessKey
            return !appKey.equals(currentAppKey, true) || !accessKey.equals(currentAccessKey, true)
        }

        /**
         * Clears existing data only when forced or when both stored keys exist and differ, so a
         * first run with no stored keys is not cleared unless forced; the new keys are written in
         * every case.
         */
        private suspend fun validateAndSaveCredentials(
                appKey: String, accessKey: String, context: Application, forceClearData: Boolean = false, isLogOutRequired: Boolean
        ) {
            val currentAppKey = MobilistenUtil.appKey
            val currentAccessKey = MobilistenUtil.accessKey
            if (forceClearData || (currentAppKey != null && currentAccessKey != null && isKeyDiffers(appKey, accessKey))) {
                if (isLogOutRequired) {
                    // The logout path replaces the data clear when a refresh token existed, the
                    // auth type changed and no new auth was supplied.
                    AuthenticationManager.logOut()
                } else {
                    withContext(Dispatchers.IO) {
                        // Bridges the clear-data callback into the coroutine; the job stays
                        // suspended until that callback calls resume.
                        suspendCoroutine<Unit> { cont ->
                            ZohoLiveChat.clearDataForRegisterVisitor(context, false, false, null, null) {
                                cont.resume(Unit)
                            }
                        }
                    }
                }
            }
            withContext(Dispatchers.IO) {
                SalesIQPreferences.putString(PreferenceKey.AppKey, appKey)
                        .putString(PreferenceKey.AccessKey, accessKey).apply(true)
            }
        }

        /**
         * Matches the suffix case-insensitively; an unrecognised suffix leaves the current data
         * center unchanged.
         */
        private fun applyDataCenterToSDK(dataCenter: String) {
            when {
                "eu".equals(dataCenter, true) -> UrlUtil.setDataCenter(UrlUtil.DataCenter.EU)
                "cn".equals(dataCenter, true) -> UrlUtil.setDataCenter(UrlUtil.DataCenter.CN)
                "in".equals(dataCenter, true) -> UrlUtil.setDataCenter(UrlUtil.DataCenter.IN)
                "au".equals(dataCenter, true) -> UrlUtil.setDataCenter(UrlUtil.DataCenter.AU)
                "jp".equals(dataCenter, true) -> UrlUtil.setDataCenter(UrlUtil.DataCenter.JP)
                "ca".equals(dataCenter, true) -> UrlUtil.setDataCenter(UrlUtil.DataCenter.CA)
                "sa".equals(dataCenter, true) -> UrlUtil.setDataCenter(UrlUtil.DataCenter.SA)
                "uae".equals(dataCenter, true) -> UrlUtil.setDataCenter(UrlUtil.DataCenter.UAE)
            }
        }

        @JvmStatic
        @SuppressLint("SyntheticAccessor")
        @JvmOverloads
        fun init(
                context: Application, appKey: String, accessKey: String, salesIQAuth: SalesIQAuth? = null, activity: Activity? = null, onInitCompleteListener: OnInitCompleteListener? = null, initListener: InitListener? = null, initConfig: InitConfig? = null, userId: String? = null
        ) {
            LiveChatUtil.log("MultipleInit - init called")
            // Records the caller's Application as a fallback before anything else, so
            // application() can resolve even if onCreate found none.
            setApplicationIfAbsent(context)
            ZohoLDContentProvider.initialiseDatabaseIfNot(context)
            // An overlapping call first reports ConcurrentInitialisation failure, and then the
            // running job is cancelled below.
            if (initialisationJob?.isActive == true) {
                val error = SalesIQError.ConcurrentInitialisation
                LiveChatUtil.triggerInitListener(false, error.code, error.message, null)
                MobilistenHelper.triggerOnInitCompleteListener(false, null)
            }
            initialisationJob?.cancel()
            initialisationJob = MobilistenCoroutine.initialisationMainScope.launch {
                var savedCurrentActivity: Activity? = null
                var savedAppActivity: Activity? = null
                // Both values are read before the logout or data clear below can change token
                // state.
                val wasRefreshTokenExist = AuthenticationManager.isRefreshTokenExists()
                val wasAuthTypeChanged = isAuthenticationTypeChanged(salesIQAuth, userId)
                if (salesIQAuth != null) {
                    AuthenticationManager.salesIQAuth = salesIQAuth
                }
                // Logout is chosen over a plain clear only when a logged-in user is switching away
                // from JWT without supplying new auth.
                val isLogoutRequired = wasRefreshTokenExist && wasAuthTypeChanged && salesIQAuth == null
                var _appKey = appKey
                // Keys are compared with the data-center suffix removed: for "abc_eu", "abc" is
                // compared with the stored key. substringBeforeLast returns the whole key when
                // there is no underscore.
                if (applicationManager == null || isKeyDiffers(_appKey.substringBeforeLast("_"), accessKey) || wasAuthTypeChanged) {
                    val last = _appKey.lastIndexOf("_")
                    // With an underscore, "abc_eu" yields data center "eu" and key "abc". With no
                    // underscore, the key is used whole and the data center is not touched.
                    if (last != -1) {
                        val dataCenter = _appKey.substring(last + 1, _appKey.length)
                        _appKey = _appKey.substring(0, last)
                        applyDataCenterToSDK(dataCenter)
                    }
                    val providerInstallListener = object :
                            ProviderInstaller.ProviderInstallListener {
                        override fun onProviderInstalled() {
                        }

                        override fun onProviderInstallFailed(errorCode: Int, intent: Intent?) {
                        }
                    }
                    // The listener ignores both outcomes, so initialisation never waits on or
                    // reacts to the security-provider install.
                    ProviderInstaller.installIfNeededAsync(context, providerInstallListener)

                    // Keeps the old manager's activities so they can be restored onto the new one
                    // at the end. On a first init, the passed activity fills both slots.
                    if (applicationManager != null) {
                        savedCurrentActivity = SalesIQApplicationManager.getCurrentActivity()
                        savedAppActivity = applicationManager?.appActivity
                    } else {
                        savedAppActivity = activity
                        savedCurrentActivity = savedAppActivity
                    }
                    applicationManager = SalesIQApplicationManager(context)
                    SalesIQActivitiesManager.tryRegisterCallbacks(context, true)
                    NotificationService.createMobilistenChannel()
                    withContext(Dispatchers.IO) {
                        DeviceConfig.initialize(context, initConfig, true)
                    }
                    DataModule.handleEncryptedSharedPreferencesFailure()
                    applicationManager?.onInitCompleteListener = onInitCompleteListener
                    applicationManager?.initListener = initListener

                    // Offline, the job reports code 600 and stops before saving credentials, and
                    // the executor and channel flag steps at the end are skipped. The new manager
                    // stays installed, and onInitCompleteListener is not called here.
                    if (!DeviceConfig.isConnectedToInternet()) {
                        initListener?.let {
                            initListener.onInitError(600, "No network connection")
                            applicationManager?.initListener = null
                        }
                        return@launch
                    }
                    // An auth-type change is passed as forceClearData, so data is cleared even
                    // when the keys are unchanged.
                    validateAndSaveCredentials(_appKey, accessKey, context, wasAuthTypeChanged, isLogoutRequired)
                    if (userId.isNotNullAndEmpty()) {
                        withContext(Dispatchers.IO) {
                            SalesIQPreferences.putString(PreferenceKey.CVUID, userId).apply(true)
                        }
                    }
                } else {
                    // Keys and auth type are unchanged and a manager exists: the session is kept
                    // and only JWT re-authentication or listener notification happens.
                    val authMethod = AuthenticationManager.salesIQAuth
                    // Re-authenticates only when the configured JWT differs from the stored
                    // refresh token.
                    if (authMethod is SalesIQJWTAuth && authMethod.token != AuthenticationManager.refreshToken) {
                        ZohoLiveChat.getApplicationManager()?.initListener = initListener
                        ZohoLiveChat.getApplicationManager()?.onInitCompleteListener = onInitCompleteListener
                        val authResult = AuthenticationManager.authenticateJWT(authMethod, AuthenticationType.Initialisation)
                        if (authResult.isSuccess) {
                            initListener?.onInitSuccess()
                            onInitCompleteListener?.onInitComplete()
                        } else {
                            // After a failed authentication, the job logs out; listeners hear
                            // about it here only if that logout also fails, with -1 and the
                            // generic message when the error carries none.
                            val logOutResult = AuthenticationManager.logOut(true, authMethod)
                            if (!logOutResult.isSuccess) {
                                val error = logOutResult.error
                                initListener?.onInitError(
                                        error?.code ?: -1, error?.message
                                        ?: SalesIQError.UnknownError.message
                                )
                                onInitCompleteListener?.onInitComplete()
                            }
                        }
                        return@launch
                    } else if (userId.isNotNullAndEmpty()) {
                        // When the SDK is disabled, success is deferred to
                        // executeIfAppIsInForeground instead of being reported at once.
                        if (ZohoLiveChat.isSDKEnabled()) {
                            onInitCompleteListener?.onInitComplete()
                            initListener?.onInitSuccess()
                            applicationManager?.initListener = null
                        } else {
                            applicationManager?.executeIfAppIsInForeground(initListener, onInitCompleteListener)
                        }
                        return@launch
                    }
                    onInitCompleteListener?.onInitComplete()
                    initListener?.onInitSuccess()
                    applicationManager?.initListener = null
                    return@launch
                }
                // Reached only after a full initialisation; it restores the saved activities onto
                // the new manager after the executor is reset.
                LiveChatUtil.reInitialiseExecutorService()
                SalesIQApplicationManager.canInitiateChannelsApi = true
                applicationManager?.executeIfAppIsInForeground(initListener, onInitCompleteListener)
                savedCurrentActivity?.let {
                    ZohoLiveChat.getApplicationManager()?.setCurrentActivity(savedCurrentActivity)
                }
                savedAppActivity?.let {
                    applicationManager?.appActivity = savedAppActivity
                }
            }.also {
                // A non-null throwable covers both failures and cancellation by a newer init, so
                // the executor is reset in either case. The offline early return completes
                // normally and does not reset it.
                it.invokeOnCompletion { throwable ->
                    if (throwable != null) {
                        LiveChatUtil.reInitialiseExecutorService()
                    }
                }
            }
            // Runs right after launching the job, without waiting for it, using the provider's
            // Application when one exists.
            MobilistenCallsAPIsInitializer.initializeIfNot(_application ?: context)
            MobilistenCallsInitializer.initializeIfNot(_application ?: context, initConfig)
        }

        @JvmStatic
        fun init(
                context: Application, configuration: SalesIQConfiguration, activity: Activity? = null, onInitCompleteListener: OnInitCompleteListener? = null, initListener: InitListener? = null, initConfig: InitConfig? = null
        ) {
            // Maps each configuration field onto the key-based overload, including the auth and
            // the userId.
            init(
                    context = context, appKey = configuration.appKey, accessKey = configuration.accessKey, salesIQAuth = configuration.auth, activity = activity, onInitCompleteListener = onInitCompleteListener, initListener = initListener, initConfig = initConfig, userId = configuration.userId
            )
        }

        /**
         * The comparison uses exact classes: a stored refresh token counts as SalesIQJWTAuth. A
         * token with a JWT auth gives false; a token with null auth, or no token with a JWT auth,
         * gives true. With no token and no auth, the result is true only when userID is non-empty
         * and differs from the stored CVUID, for example "u2" against "u1".
         */
        private fun isAuthenticationTypeChanged(salesIQAuth: SalesIQAuth?, userID: String?): Boolean {
            val wasRefreshTokenExist = AuthenticationManager.isRefreshTokenExists()
            val wasNormalAuth = if (wasRefreshTokenExist) SalesIQJWTAuth::class.java else null
            val isNormalAuth = salesIQAuth?.javaClass
            val isChangeBetweenSocialAndNormalAUth = wasNormalAuth == isNormalAuth
            var wasAuthTypeChanged = !isChangeBetweenSocialAndNormalAUth
            if (isChangeBetweenSocialAndNormalAUth) {
                /**
                 * A to B shift
                 */
                if (salesIQAuth is SalesIQJWTAuth) {
                    wasAuthTypeChanged = !wasRefreshTokenExist
                } else {
                    /**
                     * B to A shift
                     */
                    wasAuthTypeChanged = userID.isNotNullAndEmpty() && userID != LiveChatUtil.getCVUID()
                }
            }
            // Whatever the auth comparison finds, the result is false while getAndroidChannel()
            // returns null.
            return LiveChatUtil.getAndroidChannel() != null && wasAuthTypeChanged
        }
    }


}
