/*
 * Connects the app to the Zia assistant SDK: it checks locale, region, network, audio support and
 * microphone permission, turns the account's sign-in into an OAuth token with the needed scopes,
 * starts the SDK once, then opens voice or text chat. A request runs through startChat, the
 * guarded initZia and start. If the SDK is not yet ready, it then goes through the
 * token-exchanging initZia, enhanceOAuthScopes and initZiaOrigin, whose init callback finally
 * calls performZiaOperation. Replies from the SDK come back through handleResponse, which checks
 * schema versions and opens ZiaOperationActivity. All shared state lives in companion fields:
 * IS_ZIA_INIT skips a repeat init, IS_ZIA_OPENING blocks reopening for two seconds, and one
 * progress dialog is cached during the token exchange.
 */
package com.zoho.notebook.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.text.TextUtils
import android.widget.Toast

import com.google.gson.GsonBuilder
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.interfaces.RequestPermissionListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.ProgressDialog
import com.zoho.notebook.zia.activity.ZiaOperationActivity
import com.zoho.notebook.zia.model.ZOperation
import com.zoho.notebook.zia.model.ZiaModel
import com.zoho.zia.Zia
import com.zoho.zia.handlers.ZiaHandler
import com.zoho.zia.networking.ZiaResponse
import com.zoho.zia.networking.authentication.Credential
import com.zoho.zia.utils.ZiaTheme

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Holds no instance state; every member used from outside lives in the companion object.
 */
class ZIAIntegrationUtils {

    companion object {
        /**
         * Becomes true only when the SDK reports ZiaResponse.Code.OK. Nothing in this file resets
         * it, so later start calls skip init for the rest of the process.
         */
        internal var IS_ZIA_INIT = false
        /**
         * Guard for the first initZia overload. It is set after each pass that reaches the
         * permission step and cleared two seconds later, so taps made in between are ignored.
         */
        private var IS_ZIA_OPENING = false
        /**
         * In-memory mirror of the persisted "ziaVVAInfoShown" preference, so startChat can skip
         * the preference read once the info is known to have been shown.
         */
        private var IS_VVA_ALERT_SHOWN = false
        /**
         * Written by performZiaOperation with every requested operation, including values that
         * match neither chat constant.
         */
        private var ZIA_OPERATION = 0
        /**
         * The trailing space is part of the value: the token is appended straight after it to form
         * the client_token header value.
         */
        private const val ZIA_OAUTH_TOKEN_KEY = "Zoho-oauthtoken "
        private const val ZIA_SKILL_NAME = "zohonotebook"
        private const val ZIA_BASE_DOMAIN_KEY = "ziasdk_basedomain"
        /**
         * Operation codes accepted by performZiaOperation; any other value opens nothing.
         */
        const val ZIA_VOICE_CHAT = 1
        const val ZIA_TEXT_CHAT = 2
        private const val IAM_APP_NAME = "NoteBook"
        private var mProgressDialog: ProgressDialog? = null

        /**
         * Runs before SDK init. If IntegrationUtils says the Zia and Writer scopes need enhancing,
         * initZiaOrigin runs only after a successful enhancement; a failed enhancement ends the
         * flow without calling the listener. Otherwise initZiaOrigin runs at once.
         */
        internal fun enhanceOAuthScopes(baseActivity: Context, listener: ZiaInitListener) {
            if (IntegrationUtils.isNeedToEnhanceZiaAndWriterScopes(baseActivity)){
                IntegrationUtils.enhanceScopes(baseActivity,object : IntegrationUtils.ScopeEnhanceListener{
                    override fun onFinished(iamToken: IAMToken?) {
                        initZiaOrigin(baseActivity,listener)
                    }

                    override fun onFailed(status: IAMErrorCodes?) {

                    }
                })
            } else {
                initZiaOrigin(baseActivity,listener)
            }
        }

        /**
         * One dialog is cached until the token exchange finishes and keeps the context it was
         * first built with. Calls in between reuse it whatever context they pass.
         */
        internal fun getProgressDialog(context: Context) : ProgressDialog {
            if (mProgressDialog == null) {
                mProgressDialog = ProgressDialog(context,R.style.AppProgressDialogTheme)
            }
            return mProgressDialog!!
        }

        /**
         * Parses the SDK reply into ZiaModel with Gson. An empty list of operations is logged and
         * dropped. A null model or null list makes the !! throw, which the catch logs, so no
         * screen opens.
         */
        internal fun handleResponse(response: String?) {
            try {
                if (!response.isNullOrEmpty()) {
                    val gsonBuilder = GsonBuilder()
                    gsonBuilder.serializeNulls()
                    val ziaModel = gsonBuilder.create().fromJson(response,ZiaModel::class.java)
                    if (ziaModel?.operationList?.isEmpty()!!) {
                        Log.d("ZIA","Zia response is null")
                        return
                    }
                    // The activity is started from the application context rather than an
                    // Activity, which Android allows only with FLAG_ACTIVITY_NEW_TASK.
                    val intent = Intent(NoteBookApplication.getContext(), ZiaOperationActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("ziaModel", ziaModel)
                    // The model is always forwarded. Whether its schema is supported travels as a
                    // separate boolean for ZiaOperationActivity to act on.
                    val validSchema = isValidSchema(ziaModel.operationList)
                    intent.putExtra("validSchema", validSchema)
                    NoteBookApplication.getContext().startActivity(intent)
                }
            } catch (e: Exception) {
                NoteBookApplication.logException(e)
            }
        }

        /**
         * Opens Zia only if all gates pass in this order: not opened within the last two seconds,
         * English default locale, user location not exactly "cn", and network present. A caller
         * that is not a BaseActivity makes the cast below throw ClassCastException.
         */
        private fun initZia(ziaOperation: Int, activity: Activity) {
            if (IS_ZIA_OPENING){
                return
            }
            if (Locale.getDefault().language != Locale.ENGLISH.language){
                return
            }
            val iamOAuth2SDK = IAMOAuth2SDK.getInstance(activity)
            val user = if (iamOAuth2SDK.isUserSignedIn) {
                iamOAuth2SDK.currentUser
            } else {
                null
            }
            // This compare is case-sensitive, while initZiaOrigin matches locations ignoring case.
            val dclLocation = user?.dclData?.location
            if (!dclLocation.isNullOrEmpty() && dclLocation == "cn") {
                return
            }

            if (!isOnline(activity)){
                Toast.makeText(activity, activity.resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                return
            }
            val baseActivity = activity as BaseActivity
            // With permission already held, opening is refused while the audio head service is
            // recorded as running, because both would use the microphone. When permission has to
            // be asked for, that check is skipped and start runs as soon as permission is granted.
            if (baseActivity.checkMicrophonePermissions()) {
                if (NoteBookApplication.getInstance().preferenceCache.isAudioHeadServiceRunning()) {
                    Toast.makeText(activity,NoteBookApplication.getContext().resources.getString(R.string.cannot_record_audio_msg)
                            ,Toast.LENGTH_SHORT).show()
                } else {
                    start(ziaOperation,activity)
                }
            } else {
                baseActivity.requestPermissionWithRationale(object : RequestPermissionListener {
                    override fun onRequestResult(isGranted: Boolean) {
                        if (isGranted){
                            start(ziaOperation,activity)
                        } else {
                            activity.showPermissionRedirectDialog(activity.resources.getString(R.string.microphone), false)
                        }
                    }
                },Manifest.permission.RECORD_AUDIO,2)
            }
            // Runs even when only a permission request was issued, so a second tap during the
            // system dialog is also ignored.
            IS_ZIA_OPENING = true
            // Handler() binds to the calling thread's looper, so this method must run on a looper
            // thread such as the main thread.
            Handler().postDelayed({
                IS_ZIA_OPENING = false
            },2000)
        }

        /**
         * Sets up the SDK for the signed-in user's data centre. The base domain is published as a
         * system property before Zia.init, and the location picks the org id passed to init.
         */
        internal fun initZiaOrigin(activity: Context,listener: ZiaInitListener){
            setZiaTheme(activity)
            val user = IAMOAuth2SDK.getInstance(NoteBookApplication.getContext())?.currentUser
            val location = user?.dclData
            if (location != null) {
                System.setProperty(ZIA_BASE_DOMAIN_KEY, location.baseDomain)
            }
            // A missing location becomes "", which falls to the else branch, as does any location
            // other than the four listed. For example "eu" matches "EU" but "JP" gives an empty
            // org id.
            val loc = location?.location ?: ""
            loc.let {
                val ziaOrg: String = when {
                    it.equals("IN", true) -> "60000756640"
                    it.equals("EU", true) -> "20065689332"
                    it.equals("US", true) -> "673641695"
                    it.equals("AU", true) -> "7000770333"
                    else -> ""
                }

                Zia.init(NoteBookApplication.getContext(), ZIA_SKILL_NAME, ziaOrg,object : ZiaHandler {

                    override fun handleResponse(url: String?, responseString: String?) {
                        ZIAIntegrationUtils.handleResponse(responseString)
                    }

                    // The listener is called only for ZiaResponse.Code.OK; any other code leaves
                    // IS_ZIA_INIT false and the waiting operation never opens, so a later start
                    // retries init.
                    override fun didZiaInitialized(code: ZiaResponse.Code?) {
                        if (code == ZiaResponse.Code.OK){
                            IS_ZIA_INIT = true
                            listener.onFinished()
                        }
                    }

                    // Token, user name and headers are all null and the credential type is NONE;
                    // authentication reaches the SDK only through clientSessionData below.
                    override fun getOAUTHToken(): String? {
                        return null
                    }

                    override fun setUserName(): String? {
                        return null
                    }

                    override fun getRequestHeaders(): HashMap<String, String>? {
                        return null
                    }

                    override fun onCallStartedFromChat() {

                    }

                    override fun getCredentialType(): Credential.Type {
                        return Credential.Type.NONE
                    }

                    override fun onCallEnded() {

                    }

                    override fun onChatEnded() {

                    }

                    override fun isTextCopyPrevented(): Boolean {
                        return false
                    }

                    // For a signed-in user, the token is fetched on the main dispatcher and sent
                    // as "Zoho-oauthtoken " followed by the token. If the status is not OK,
                    // the result is null. A signed-out user gets a null result.
                    override fun clientSessionData(refresh: Boolean?, resultHandler: Zia.ResultHandler<JSONObject>?) {
                        val isSignedIn = IAMOAuth2SDK.getInstance(NoteBookApplication.getContext()).isUserSignedIn
                        if (isSignedIn) {
                            // The coroutine switches to the main dispatcher at once, so the IAM
                            // token fetch and the result callback run on the main thread.
                            CoroutineScope(Dispatchers.IO).launch {
                                withContext(Dispatchers.Main) {
                                    val iamOAuth2SDK = IAMOAuth2SDK.getInstance(NoteBookApplication.getContext())
                                    val currentUserMainThread = IAMOAuth2SDK.getInstance(NoteBookApplication.getInstance().applicationContext).currentUser
                                    val token = iamOAuth2SDK.getToken(currentUserMainThread!!)
                                    if (token!!.status == IAMErrorCodes.OK) {
                                        val sessionData = JSONObject()
                                        sessionData.put("client_token", "$ZIA_OAUTH_TOKEN_KEY${token.token}")
                                        resultHandler?.onResult(sessionData)
                                    } else {
                                        resultHandler?.onResult(null)
                                    }
                                }
                            }
                        } else {
                            resultHandler?.onResult(null)
                        }
                    }
                })
            }
        }

        /**
         * Returns false as soon as a search, list, remind or share operation has schema version
         * above 1; every other operation name passes at any version. For example [search v1, share
         * v2] gives false, [search v1, other v5] gives true. Null or empty lists and thrown
         * exceptions also give true.
         */
        private fun isValidSchema(operationList: ArrayList<ZOperation>?): Boolean {
            try {
                if (operationList.isNullOrEmpty()) {
                    return true
                }

                for (zOperation in operationList) {
                    val op = zOperation.operationName
                    if (op.isNullOrEmpty()) {
                        continue
                    }

                    // Checked inside the loop, so during a deep-link session one analytics event
                    // is added for each operation with a name. For example three named operations
                    // add three events.
                    if (NoteBookActivity.isZiaDeepLinkSession){
                        AnalyticsUtil.addZiaEmailCampaignAnalytics("SCREEN_GLOBAL_SEARCH")
                    }

                    when(op) {
                        "search", "list", "remind", "share" ->{
                            val schemaVersion = zOperation.operationSchemaVersion
                            if (schemaVersion > 1) {
                                return false
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                NoteBookApplication.logException(e)
            }
            return true
        }

        /**
         * Records the operation even when it matches neither constant; only the two chat codes
         * open an SDK screen.
         */
        internal fun performZiaOperation(operation: Int) {
            ZIA_OPERATION = operation
            when (operation) {
                ZIA_VOICE_CHAT -> {
                    Zia.openVoice()
                }
                ZIA_TEXT_CHAT -> {
                    Zia.openChat()
                }
            }
        }

        /**
         * Theme values are read from the current dark-mode setting each time. Text and icon
         * colours take the opposite colour to the background, and the status bar stays the dark
         * colour in both modes.
         */
        private fun setZiaTheme(context: Context){
            val isDarkMode = ThemeUtils.isDarkMode()
            val ziaTheme = ZiaTheme.getInstance()
            val resources = context. resources
            ziaTheme.set(ZiaTheme.color.ZIA_CALL_WINDOW_BACKGROUND, resources?.getColor(if (isDarkMode) R.color.application_bg_dark_color else R.color.actionbar_color))
            ziaTheme.set(ZiaTheme.color.ZIA_CALL_USER_TEXT_COLOR, resources?.getColor(if (isDarkMode) R.color.actionbar_color else R.color.application_bg_dark_color))
            ziaTheme.set(ZiaTheme.color.ZIA_CALL_ZIA_TEXT_COLOR, resources?.getColor(if (isDarkMode) R.color.actionbar_color else R.color.application_bg_dark_color))
            ziaTheme.set(ZiaTheme.color.ZIA_CALL_STATUS_BAR_COLOR, resources?.getColor(R.color.application_bg_dark_color))
            ziaTheme.set(ZiaTheme.color.ZIA_CALL_ICON_TINT_COLOR, resources?.getColor(if (isDarkMode) R.color.actionbar_color else R.color.application_bg_dark_color))
        }

        /**
         * After the first successful init the theme is applied again before each open, so a
         * dark-mode change since init shows up. Before init, the operation is deferred until the
         * init listener fires. Any exception is logged, not thrown.
         */
        internal fun start(ziaOperation: Int, activity: Activity) {
            try {
                if (IS_ZIA_INIT) {
                    setZiaTheme(activity)
                    performZiaOperation(ziaOperation)
                } else {
                    initZia(activity,object : ZiaInitListener{
                        override fun onFinished() {
                            performZiaOperation(ziaOperation)
                        }
                    })
                }
            } catch (e: Exception) {
                Log.logException(e)
            }
        }

        /**
         * Treats a network that is still connecting as online, so the no-internet toast appears
         * only when no active network exists at all.
         */
        fun isOnline(context: Context) : Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
        }

        /**
         * Public entry point. Non-English locales and devices without audio support return
         * silently, before any alert or permission prompt.
         */
        fun startChat(ziaOperation: Int, activity: Activity) {
            if (Locale.getDefault().language != Locale.ENGLISH.language){
                return
            }
            if (!AudioController.getInstance().isAudioSupport()){
                return
            }
            // IS_VVA_ALERT_SHOWN is set only in the branch where the info was already shown. After
            // that, startChat goes straight to initZia for the rest of the process.
            if (IS_VVA_ALERT_SHOWN){
                initZia(ziaOperation,activity)
                return
            }
            // The info alert is shown at most once per install. Every way of leaving it stores the
            // flag and continues to initZia, so closing it never cancels the request.
            val isVVAInfoShown = NoteBookApplication.getInstance().userPreferences.getBooleanValue("ziaVVAInfoShown", false)
            if (!isVVAInfoShown) {
                val alert = CustomAlert(activity)
                alert.hideNegativeButton()
                alert.hideTitle()
                alert.setCustomMessage(activity.resources.getString(R.string.zia_vva_info))
                alert.setCancelOnTouchOutside(true)
                alert.setPositiveBtnCaption(activity.resources.getString(R.string.COM_NOTEBOOK_OK))
                alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                    override fun onCancel() {
                        NoteBookApplication.getInstance().userPreferences.setBooleanValue("ziaVVAInfoShown", true)
                        // If more than one of these callbacks fires for the same alert, the later
                        // initZia calls within two seconds return at the IS_ZIA_OPENING guard.
                        initZia(ziaOperation,activity)
                    }

                    override fun onDismiss() {
                        NoteBookApplication.getInstance().userPreferences.setBooleanValue("ziaVVAInfoShown", true)
                        initZia(ziaOperation,activity)
                    }

                    override fun onNegativeBtnClicked() {
                        NoteBookApplication.getInstance().userPreferences.setBooleanValue("ziaVVAInfoShown", true)
                        initZia(ziaOperation,activity)
                    }

                    override fun onPositiveBtnClicked() {
                        NoteBookApplication.getInstance().userPreferences.setBooleanValue("ziaVVAInfoShown", true)
                        initZia(ziaOperation,activity)
                    }
                })
                alert.showAlertDialog(activity)
            } else {
                initZia(ziaOperation,activity)
                // Set after initZia so that later startChat calls in this process skip the
                // preference read.
                IS_VVA_ALERT_SHOWN = true
            }
        }

        /**
         * Does nothing if the account is not logged in, so the listener is never called in that
         * case. A stored auth token without a signed-in IAM user is first exchanged for an OAuth
         * token. A signed-in user, or an empty stored token, goes straight to enhanceOAuthScopes.
         */
        private fun initZia(activity: Context, listener: ZiaInitListener) {
            val accountUtil = AccountUtil()
            if (accountUtil.isLoggedIn()) {
                val iamOAuthSDK = IAMOAuth2SDK.getInstance(activity)
                val authToken = accountUtil.authToken
                if (!TextUtils.isEmpty(authToken)) {
                    if (!iamOAuthSDK!!.isUserSignedIn) {
                        val iamCallback = object : ExtendedIamCallback() {
                            override fun onTokenFetchComplete(iamToken: IAMToken) {
                                // getProgressDialog creates a dialog if none is cached. In that
                                // case isShowing is false and only the cache reset below takes
                                // effect.
                                if (getProgressDialog(activity).isShowing) {
                                    getProgressDialog(activity).dismiss()
                                }
                                // Clearing the cache lets the next exchange build its dialog with
                                // a fresh context instead of a possibly finished activity.
                                mProgressDialog = null
                                // Emptying the stored auth token makes later calls take the
                                // empty-token branch, so the exchange is not repeated.
                                NoteBookBaseApplication.getInstance().getLoginPreferences().setStringValue("authToken", "")
                                enhanceOAuthScopes(activity,listener)
                            }

                            override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
                                Log.logException(iamErrorCodes.trace)
                                if (getProgressDialog(activity).isShowing) {
                                    getProgressDialog(activity).dismiss()
                                }
                                mProgressDialog = null
                                // A user cancel ends the flow silently; other errors show a toast
                                // after 100 ms, and neither path calls the listener.
                                if (iamErrorCodes === IAMErrorCodes.user_cancelled) return
                                val handler = Handler()
                                handler.postDelayed({
                                    Toast.makeText(activity, "something went wrong", Toast.LENGTH_LONG).show()
                                }, 100L)
                            }

                            override fun onTokenFetchInitiated() {
                                if (!getProgressDialog(activity).isShowing) {
                                    getProgressDialog(activity).show()
                                }
                            }
                        }
                        // The exchange is sent to the account's current base URL, built from its
                        // domain and prefix settings.
                        val url = NBUtil.getCurrentBaseUrl(accountUtil.baseDomain, accountUtil.isPrefix, accountUtil.urlPrefix, true, false)
                        iamOAuthSDK.getOAuthTokenForAuthToken(ZIAIntegrationUtils.IAM_APP_NAME, authToken, url, iamCallback)
                    } else {
                        enhanceOAuthScopes(activity,listener)
                    }
                } else {
                    enhanceOAuthScopes(activity,listener)
                }
            }
        }
    }

    /**
     * Callback for a finished SDK init. It is invoked only from didZiaInitialized with an OK code,
     * and start uses it to run the deferred chat operation.
     */
    interface ZiaInitListener {
        fun onFinished()
    }
}
