/*
 * Connects the app to the shared sync library. An anonymous ZNApiConfig supplies request headers,
 * connectivity, data-centre URL parts, OAuth and MDM tokens and values from user preferences, and
 * initSyncManager passes it to SyncManager along with the ZSyncUseCase adapter and a
 * DriverFactory. Once the library reports that init is done, a default-network callback is
 * registered on the UI thread, so each network that becomes available clears one stored sync
 * preference and requests a change check; completionCallback runs after that. initWorker queues a
 * one-time SyncManagerWorker and a periodic one under unique names. getMdmToken returns whatever
 * the most recent getOauthToken success stored in AccountUtil.
 */
package com.obvotec

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.obvotec.usecase.ZSyncUseCase
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions.runOnUiThread
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook_api_kit.AndroidPlatform
import com.zoho.notebook_api_kit.UrlConstructionModel
import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.extensions.ApiHeaders
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.DriverFactory
import com.zoho.syncmanager.SyncManager
import com.obvotec.extension.ContextExtension.getUserAgentString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.TimeUnit

class PlatformSyncManager(private val context: Context, val zSyncUseCase: ZSyncUseCase) {
    /**
     * Created on first use and shared by the token, MDM and early-access members below, so they
     * all read and write the same AccountUtil.
     */
    private val mAccountUtil: AccountUtil by lazy {
        AccountUtil()
    }

    /**
     * The library reads these getters each time it needs a value, so changes to preferences or
     * connectivity take effect without building a new config.
     */
    private val znApiConfig = object : ZNApiConfig() {
        override val apiHeaders: ApiHeaders get() = ApiHeaders(
            xVersionCode = "2518",
            xVersionNumber = "6.9.5",
            xPlatform = "Android"
        )

        // A network that is still connecting counts as online; if there is no active network, the
        // null check returns false.
        override val isOnline: Boolean get() {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            return activeNetwork?.isConnectedOrConnecting == true
        }

        // Returns null when there is no signed-in user or that user has no DCL data; if DCL data
        // exists, the !! on baseDomain or location throws when either is null. The return inside
        // apply exits urlConstruction itself.
        override fun urlConstruction(): UrlConstructionModel? {
            val iamOAuth2SDK = IAMOAuth2SDK.getInstance(context)
            val userData = iamOAuth2SDK.getCurrentUser()
            userData?.let {
                val dclData = it.getDCLData()
                dclData?.run {
                    return UrlConstructionModel(
                        baseDomain = baseDomain!!,
                        isPrefixed = isPrefixed,
                        location = location!!,
                        apiMode = "PRODUCTION",
                        buildType = "release",
                        variant = ""
                    ).apply {
                        Log.d("APIKIT PF", "UrlConstructionModel : $this")
                        return this
                    }
                }
            }
            return null
        }

        // Turns the callback-based IAM token fetch into a suspend call. The isCompleted checks
        // make sure a late or repeated callback never resumes the continuation a second time.
        override suspend fun getOauthToken(): String? = suspendCancellableCoroutine { cont ->
            Log.d("APIKIT PF", "getOauthToken called")
            val instance = IAMOAuth2SDK.getInstance(context)
            // If the SDK has no current user, the zuid saved in login preferences is used instead.
            val zuid = if (instance.currentUser != null) {
                instance.currentUser!!.zuid
            } else {
                NoteBookBaseApplication.getInstance().loginPreferences.getZuid()
            }
            mAccountUtil.getOAuthToken(zuid, object : ExtendedIamCallback() {
                override fun onTokenFetchComplete(iamToken: IAMToken?) {
                    if (!cont.isCompleted) {
                        Log.d("APIKIT PF", "PlatformSM Token fetch completed")
                        iamToken?.let {
                            // Clears any MDM token on every successful fetch, so a response
                            // without the X-MDM-Token header leaves it empty rather than keeping
                            // an older value.
                            mAccountUtil.setMDMAuthToken("")
                            if (it.getRequiredHeaderTokens().isEmpty().not()) {
                                val mdmToken = it.getRequiredHeaderTokens()["X-MDM-Token"]
                                // Stores the header only when it is a non-empty String; any other
                                // type or an empty value leaves the cleared state in place.
                                if (mdmToken is String && TextUtils.isEmpty(mdmToken).not()) {
                                    mAccountUtil.setMDMAuthToken(mdmToken)
                                }
                            }
                        }

                        // Builds the Authorization value, for example token "abc" becomes
                        // "Zoho-oauthtoken abc"; a null IAMToken or a null token resumes with
                        // null.
                        cont.resume(iamToken?.token?.let { "Zoho-oauthtoken $it" }, null)
                    }
                }

                override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
                    Log.logException(iamErrorCodes?.trace)
                    Analytics.logEvent("SyncManager", "ERROR", "OAUTH_FETCH")
                    Log.d(
                        "APIKIT PF",
                        "Token fetch failed: ${iamErrorCodes?.description}"
                    )
                    // Only these five error codes set syncErrorCode to 1009 in user preferences;
                    // any other failure is just logged and reported to analytics.
                    if (iamErrorCodes == IAMErrorCodes.invalid_code
                        || iamErrorCodes == IAMErrorCodes.INVALID_OAUTHTOKEN
                        || iamErrorCodes == IAMErrorCodes.invalid_authtoken
                        || iamErrorCodes == IAMErrorCodes.inactive_refreshtoken
                        || iamErrorCodes == IAMErrorCodes.no_user
                    ) {
                        NoteBookBaseApplication.getInstance()
                            .getUserPreferences().syncErrorCode = 1009
                    }
                    // Every failure resumes with null, so the caller sees the same "no token"
                    // result whichever error occurred.
                    if (!cont.isCompleted) cont.resume(null, null)
                }

                override fun onTokenFetchInitiated() {
                    Log.d("APIKIT PF", "Token fetch initiated")
                }
            })
        }

        override val userAgent: String get() = context.getUserAgentString()

        override val platform: String get() = "android"

        // Prints the flag to standard output and also returns it, so each read by the library
        // produces one print.
        override val isEDC: Boolean get() {
            val prefixMsg = "PrintingIsEDC"
            println("${prefixMsg}App${NoteBookBaseApplication.getInstance().userPreferences.payloadEncryptionEnabled}")
            return NoteBookBaseApplication.getInstance()
                .userPreferences.payloadEncryptionEnabled
        }

        // Like isEDC, each read prints zsoid and then returns it.
        override val orgId: Long get() {
            val prefixMsg = "PrintingOrgId"
            println("${prefixMsg}App${NoteBookBaseApplication.getInstance().userPreferences.zsoid}")
            return NoteBookBaseApplication.getInstance()
                .userPreferences.zsoid

        }

        override fun log(tag: String, message: String) {
            Log.d(tag, message)
        }

        override val isUserHasEarlyAccess: Boolean get() = mAccountUtil.isEarlyAccessUser()

        override val syncRegistrationId: String? get() =
            NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId

        override suspend fun getMdmToken(): String? = mAccountUtil.getMDMAuthToken()

        override fun attachSyncModule(): Boolean = true
    }

    /**
     * registerDefaultNetworkCallback requires the network-state permission, and the lint check for
     * it is suppressed here.
     */
    @SuppressLint("MissingPermission")
    fun initSyncManager(completionCallback: () -> Unit) {
        AndroidPlatform.context = context
        SyncManager.getInstance().init(
            appDeclaration = {},
            syncAdapter = zSyncUseCase,
            driverFactory = DriverFactory(context),
            znApiConfig = znApiConfig
        ) {
            // This trailing lambda runs when SyncManager finishes init. Its work is moved to the
            // UI thread, so completionCallback also runs there.
            context.runOnUiThread {
                try {
                    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkCallback = object : ConnectivityManager.NetworkCallback() {
                        override fun onAvailable(network: Network) {
                            super.onAvailable(network)
                            Log.d("APIKIT PF", "Network Available")
                            // Each network that becomes available starts a new IO coroutine that
                            // first deletes the "last_triggered_901" preference and then asks for
                            // the CHECK_FOR_SYNC_CHANGES items, so the DB work stays off the
                            // callback thread.
                            CoroutineScope(Dispatchers.IO).launch {
                              zSyncUseCase.syncManager.deleteSyncPreferenceByKey("last_triggered_901")
                                zSyncUseCase.syncManager.getSyncItems(DbUtil.Priority.CHECK_FOR_SYNC_CHANGES)
                            }
                        }

                        override fun onLost(network: Network) {
                            super.onLost(network)
                            Log.d("APIKIT PF", "Network Lost")
                        }
                    }
                    // If a default network already exists, Android calls onAvailable soon after
                    // registration, so a change check also runs at startup.
                    connectivityManager.registerDefaultNetworkCallback(networkCallback)
                } catch (e: Exception) {
                    // If registration fails, the exception is only logged and completionCallback
                    // still runs, so init never blocks on the network listener.
                    Log.logException(e)
                    Log.d("APIKIT PF", "Network Callback Exception : ${e.message}")
                }
                Log.d("PlatformSyncManager", "initSyncManager")
                completionCallback()
            }
        }
    }

    fun beforeInitialSync() {
        zSyncUseCase.syncManager.beforeInitialSync()
    }

    fun initWorker() {
        println(" SYNCKIT_LOG : initWorker")
        // Must be called on the main thread, because LiveData.observeForever below requires it.
        val workManagerImpl = WorkManager.getInstance(context)
        // IS_PERIODIC=false in the input data lets SyncManagerWorker tell this run apart from the
        // scheduled ones.
        val oneTimeWorkRequest = OneTimeWorkRequestBuilder<SyncManagerWorker>()
            .setInputData(
                workDataOf(
                    "IS_PERIODIC" to false
                )
            )
            .addTag("SYNC_INIT_WORKER_ONETIME")
            .build()

        // Fifteen minutes is WorkManager's minimum interval for periodic work.
        val periodicWorkRequestBuilder = PeriodicWorkRequestBuilder<SyncManagerWorker>(
            repeatInterval = 15,
            repeatIntervalTimeUnit = TimeUnit.MINUTES
        )
        val periodicWorkRequest = periodicWorkRequestBuilder
            .setInputData(
                workDataOf(
                    "IS_PERIODIC" to true
                )
            )
            .addTag("SYNC_INIT_WORKER_PERIODIC")
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoffDelay = 10, timeUnit = TimeUnit.SECONDS)
            .build()

        // The callback does nothing, so the observer only reads the first emission and then
        // removes itself.
        val workInfoCallback: (info: WorkInfo?) -> Unit = { }
        val workInfoLiveData = workManagerImpl.getWorkInfosForUniqueWorkLiveData("SYNC_INIT_WORKER_PERIODIC")
        // Removing itself after the first onChanged stops the forever-observer from staying
        // attached after it has been used.
        val workInfoObserver = object : Observer<List<WorkInfo>> {
            override fun onChanged(value: List<WorkInfo>) {
                workInfoCallback(value.firstOrNull())
                workInfoLiveData.removeObserver(this)
            }
        }
        workInfoLiveData.observeForever(workInfoObserver)
        // KEEP means that if work named SYNC_INIT_WORKER_ONETIME is still pending or running, this
        // new request is dropped, so calling again does not stack duplicate runs.
        workManagerImpl.enqueueUniqueWork(
            "SYNC_INIT_WORKER_ONETIME",
            ExistingWorkPolicy.KEEP,
            oneTimeWorkRequest
        )
        // KEEP also keeps an existing periodic schedule, so calling again does not reset its
        // timing or its input data.
        workManagerImpl.enqueueUniquePeriodicWork(
            "SYNC_INIT_WORKER_PERIODIC",
            ExistingPeriodicWorkPolicy.KEEP,
            periodicWorkRequest
        )
    }
}
