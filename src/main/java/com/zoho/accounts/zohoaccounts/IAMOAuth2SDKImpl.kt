/*
 * Runs the sign-in SDK as one process-wide object: the present and enhance methods keep the
 * caller's callback in a companion field, store a random state and the flow kind in preferences,
 * and open an accounts page in a custom tab. When the page redirects back, handleRedirection reads
 * the state and flow kind back, checks the state, and either trades the code for tokens
 * (fetchTokenFromCode, then fetchUserInfo, then a listener that ends in checkAddAndLoginUser) or
 * finishes a scope enhancement, an account closure or a token refresh. Users and their tokens live
 * in DBHelper under the ZUID, with the type tags "RT", "AT", "CS" and "TT". The current user is
 * cached in the companion and mirrored in a preference, so both must change together. Network
 * calls run on Dispatchers.IO inside GlobalScope, and most callbacks are called on
 * Dispatchers.Main; init must run first, because the URLs and request parameters come from
 * IAMConfig.
 */
package com.zoho.accounts.zohoaccounts

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Base64
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.zoho.accounts.zohoaccounts.constants.IAMConstants
import com.zoho.accounts.zohoaccounts.constants.PhotoUploadCallback
import com.zoho.accounts.zohoaccounts.constants.PhotoVisibility
import com.zoho.accounts.zohoaccounts.constants.URLFor
import com.zoho.accounts.zohoaccounts.listener.AccountRecoveryCallback
import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback
import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback
import com.zoho.accounts.zohoaccounts.listener.UpdateDeviceDetailListener
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * The SDK behind [IAMOAuth2SDK]: signs users in through the accounts pages in a custom tab, keeps
 * them and their tokens in [DBHelper] and gets tokens through [AccountsHandler] and
 * [TokenHandler].
 */
class IAMOAuth2SDKImpl private constructor(context: Context) : IAMOAuth2SDK() {

    /**
     * Holds the application context, so the singleton does not keep an activity alive; if no
     * application context is returned, it falls back to the given context.
     */
    var mContext: Context = context.applicationContext ?: context

    /**
     * Looked up on every access through AccountsHandler.getInstance rather than kept in a field;
     * storedDBHelper below works the same way with DBHelper.
     */
    private val accountsHandler: AccountsHandler
        get() = AccountsHandler.getInstance(mContext)

    private val storedDBHelper: DBHelper
        get() = DBHelper.getInstance(mContext)

    /**
     * Stores the client ID, base URL, redirect URL and initial scopes that the sign-in, token and
     * enhancement requests later read through IAMConfig.getInstance().
     */
    override fun init(clientId: String, appName: String?, accountsBaseUrl: String, redirectUrl: String, scopes: String, showLogs: Boolean) {
        IAMConfig.Builder.builder.initConfig(clientId, appName, accountsBaseUrl, redirectUrl, scopes)
        Log.isDebug = showLogs
    }

    override fun isCNSupported(isCNSupported: Boolean, showCNFlag: Boolean) {
        IAMConfig.Builder.builder.setCNSupport(isCNSupported, showCNFlag)
    }

    /**
     * The signed-in user chosen last; read back from the store after a restart.
     */
    override fun getCurrentUser(): UserData? {
        // The store is read only while the cache is empty. If the stored ZUID belongs to a user
        // who is no longer signed in, the method returns null and the cache stays empty, so the
        // lookup runs again on the next call.
        if (currentUserData == null) {
            val zuid = PreferenceHelper.getFromStoredPref(mContext, CURRENT_USER_KEY)
            currentUserData = storedDBHelper.getUser(zuid)?.takeIf { it.isSignedIn }
        }
        return currentUserData
    }

    /**
     * Memory and preference are updated together, so after a restart getCurrentUser finds the same
     * user; null clears both.
     */
    override fun setCurrentUser(userData: UserData?) {
        currentUserData = userData
        if (userData == null) {
            PreferenceHelper.removeFromStoredPref(mContext, CURRENT_USER_KEY)
        } else {
            PreferenceHelper.setIntoStoredPref(mContext, CURRENT_USER_KEY, userData.zuid)
        }
    }

    override fun isUserSignedIn(): Boolean = getCurrentUser() != null

    override fun getUser(zuid: String?): UserData? = storedDBHelper.getUser(zuid)

    override fun getDCLDataOf(userData: UserData): DCLData? = userData.dclData

    fun getAccountsBaseURL(userData: UserData?): String = URLUtils.getBaseUrl(mContext, userData)

    /**
     * Saves the user when new or changed; the in-memory current user follows when it is the same.
     */
    fun updateActiveUser(userData: UserData) {
        // The user is always written to the store. The cached copy is replaced only when it has
        // the same ZUID, so the choice of current user never changes here.
        storedDBHelper.updateOrAddUser(userData)
        if (currentUserData?.zuid == userData.zuid) {
            currentUserData = userData
        }
    }

    // ---------------------------------------------------------------- sign in

    override fun presentLoginScreen(context: Context?, callback: IAMTokenCallback?, params: Map<String, String>?) {
        // The callback is kept in the static tokenCallback because the result arrives later
        // through handleRedirection, called from another activity; the login params are saved so
        // they outlive this call.
        tokenCallback = callback
        PreferenceHelper.setIntoStoredPref(mContext, IAMConstants.LOGIN_PARAMS, Util.getParamString(params))
        // The state and the flow kind are stored before the tab opens, and the state is already in
        // the URL; that is why the tab is told that no state parameter is needed.
        val state = setAndGetStateForRedirection(mContext, URLFor.LOGIN)
        startChromeTabActivity(URLUtils.getLoginURL(IAMConfig.getInstance().baseUrl, IAMConfig.getInstance().initScopes, state, params), URLFor.LOGIN, false)
    }

    /**
     * Signs in another account with the callback of the flow under way.
     */
    fun presentLoginScreen(activity: Activity, params: Map<String, String>?) {
        // Reuses whatever callback is in tokenCallback at the time, so the new sign-in reports to
        // the flow that started it.
        presentLoginScreen(activity, tokenCallback, params)
    }

    override fun presentSignUpScreen(context: Context?, callback: IAMTokenCallback?, customSignUpURL: String?) {
        internalPresentSignUpScreen(context, callback, customSignUpURL, null, null)
    }

    /**
     * cnURL replaces the sign-up page while the China setup is on.
     */
    fun internalPresentSignUpScreen(context: Context?, callback: IAMTokenCallback?, customSignUpURL: String?, params: Map<String, String>?, cnURL: String?) {
        tokenCallback = callback
        // With isCNSetup on and a cnURL of "x", the page is "x"; in every other case
        // customSignUpURL is used, even when cnURL was given.
        val signUpURL = if (IAMConfig.getInstance().isCNSetup && cnURL != null) cnURL else customSignUpURL
        val state = setAndGetStateForRedirection(mContext, URLFor.SIGNUP)
        startChromeTabActivity(
            URLUtils.getSignUpURL(IAMConfig.getInstance().baseUrl, signUpURL, IAMConfig.getInstance().initScopes, state, params),
            URLFor.SIGNUP, false
        )
    }

    /**
     * Shows the stored accounts to pick from; without any, or without a fragment host, goes to
     * sign-in.
     */
    override fun presentAccountChooser(activity: Activity, callback: IAMTokenCallback?, params: HashMap<String, String>?) {
        tokenCallback = callback
        PreferenceHelper.setIntoStoredPref(mContext, IAMConstants.LOGIN_PARAMS, Util.getParamString(params))
        // The bottom sheet needs a supportFragmentManager, so only a FragmentActivity can show it.
        // The params are copied into a nullable-typed map for newInstance. In the else branch
        // presentLoginScreen saves the login params again.
        if (activity is FragmentActivity) {
            AccountChooserBottomSheetDialog.newInstance(activity, callback, params?.let { HashMap<String?, String?>(it) })
                .show(activity.supportFragmentManager, "")
        } else {
            presentLoginScreen(activity, callback, params)
        }
    }

    /**
     * Signs in on the accounts page through the WeChat identity provider.
     */
    override fun presentWeChatLogin(context: Context?, weChatAppId: String?, callback: IAMTokenCallback?) {
        // Only the provider parameter is sent. The callback is stored by presentLoginScreen, so
        // the result comes back through handleRedirection like any other login.
        presentLoginScreen(context, callback, mapOf(IAMConstants.PROVIDER to WECHAT))
    }

    override fun presentGoogleAccount(activity: Activity, callback: GoogleNativeSignInCallback?, googleClientId: String) {
        // Kept statically because handleRedirection reports GSIGNIN codes to this callback; it
        // hears onTokenFetchInitiated before the Google activity starts, and again when a code
        // arrives.
        googleNativeSIgnInCallback = callback
        callback?.onTokenFetchInitiated()
        GoogleSignInActivity(activity, googleClientId).doSignInSignOut()
    }

    /**
     * Opens the page in the custom tab; when the state is needed, the tab adds one for urlFor.
     */
    fun startChromeTabActivity(url: String, urlFor: Int, isStateParamNeeded: Boolean) {
        // Every page goes through this intent. FLAG_ACTIVITY_NEW_TASK is needed because mContext
        // is normally the application context, and an activity started from outside an activity
        // needs a new task.
        val intent = Intent(mContext, ChromeTabActivity::class.java)
        intent.putExtra(IAMConstants.EXTRA_URL, url)
        intent.putExtra(IAMConstants.EXTRA_URL_FOR, urlFor)
        intent.putExtra(IAMConstants.STATE_PARAM_NEEDED, isStateParamNeeded)
        intent.putExtra(IAMConstants.EXTRA_COLOR, IAMConfig.getInstance().chromeTabColor)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ChromeTabUtil().startActivityOfChromeTab(intent, mContext)
    }

    /**
     * A new random state for the page about to open; the redirect must bring it back.
     */
    override fun setAndGetStateForRedirection(context: Context, urlFor: Int): String {
        // A UUID string has 36 characters, so its Base64 form has 48 and substring(0, 20) is
        // always in range; NO_WRAP keeps line breaks out. Storing a new state overwrites the last
        // one, so only the redirect of the page opened last can pass the check.
        val state = Base64.encodeToString(UUID.randomUUID().toString().toByteArray(), Base64.NO_WRAP).substring(0, 20)
        PreferenceHelper.setIntoStoredPref(context, IAMConstants.STATE, state)
        PreferenceHelper.setIntIntoStoredPref(context, IAMConstants.EXTRA_URL_FOR, urlFor)
        return state
    }

    /**
     * Completes the flow the redirect belongs to: a code signs the user in, a scope enhancement
     * refreshes the token with the new scopes, a closed account logs the user out, and any other
     * web page refreshes the token of the current user.
     */
    override fun handleRedirection(activity: Activity) {
        // The tab is closed and the redirect activity finished before any check. The stored state
        // is removed right after it is read, so a state can be used only once, and a second
        // redirect for the same page fails the state check.
        chromeTabActivity?.finishActivity()
        val uri = activity.intent?.data
        // The flow kind comes from preferences rather than from the URI, so failures below are
        // reported to the callback of the flow that was opened last.
        val urlFor = PreferenceHelper.getIntFromStoredPref(mContext, IAMConstants.EXTRA_URL_FOR)
        val urlForName = getUrlForName(urlFor)
        val expectedState = PreferenceHelper.getFromStoredPref(mContext, IAMConstants.STATE)
        PreferenceHelper.removeFromStoredPref(mContext, IAMConstants.STATE)
        activity.finish()
        if (uri == null) {
            handleRedirectionFailure(urlFor, IAMErrorCodes.nodata)
            return
        }
        // A server error is reported before the state check, with the error text mapped through
        // Util.getErrorCode.
        val error = uri.getQueryParameter(IAMConstants.JSON_ERROR)
        if (error != null) {
            handleRedirectionFailure(urlFor, Util.getErrorCode(error))
            return
        }
        // A missing stored state counts as a mismatch too, and the thrown trace tells the two
        // apart from other general errors.
        if (expectedState == null || expectedState != uri.getQueryParameter(IAMConstants.STATE)) {
            handleRedirectionFailure(urlFor, IAMErrorCodes.general_error.apply { trace = Throwable("State mismatch in redirection") })
            return
        }
        val code = uri.getQueryParameter(IAMConstants.PARAM_CODE)
        when {
            // Enhancement is matched on the stored flow kind before the code is looked at, so an
            // enhancement redirect never goes through the code exchange. The scopes are saved onto
            // the user only when the token is OK and the scopes were stored by enhanceToken; the
            // result always goes to handleRedirectionResponse on Main.
            urlFor == URL_FOR_ENHANCE -> GlobalScope.launch {
                val scopes = PreferenceHelper.getFromStoredPref(mContext, IAMConstants.ENHANCEMENT_SCOPE)
                // Read through getCurrentUser, so a user not yet loaded (e.g. after a restart) is loaded
                // before the redirect token is fetched for it.
                val enhancedUser = getCurrentUser()
                val token = withContext(Dispatchers.IO) { getRedirectionToken(this@IAMOAuth2SDKImpl) }
                if (token.status == IAMErrorCodes.OK && scopes != null) {
                    enhancedUser?.let { user -> updateUserScopes(user, scopes) }
                }
                withContext(Dispatchers.Main) { handleRedirectionResponse(this@IAMOAuth2SDKImpl, token) }
            }
            code != null -> {
                // When the redirect names no accounts server, the configured base URL is used; a
                // missing location becomes an empty string.
                val accountsServer = uri.getQueryParameter(IAMConstants.PARAM_ACCOUNTS_SERVER) ?: IAMConfig.getInstance().baseUrl
                val location = uri.getQueryParameter(IAMConstants.PREF_LOCATION) ?: ""
                if (urlForName == URLFor.GSIGNIN) googleNativeSIgnInCallback?.onTokenFetchInitiated() else tokenCallback?.onTokenFetchInitiated()
                // The code exchange is blocking network work, so it runs on IO; its result reaches
                // the callbacks through handleFailureTokenCallback or checkAddAndLoginUser.
                GlobalScope.launch(Dispatchers.IO) { fetchTokenFromCode(code, accountsServer, location, urlForName) }
            }
            uri.getQueryParameter(IAMConstants.ACTION) == IAMConstants.CLOSE_ACCOUNT -> {
                // With no current user the redirect is dropped and no callback is called.
                // Otherwise the token is fetched, and sendTokenToAppForCheckAndLogout's rules
                // decide whether the user is logged out.
                val user = getCurrentUser() ?: return
                GlobalScope.launch {
                    val token = withContext(Dispatchers.IO) { fetchTokenForCheckAndLogout(user) }
                    withContext(Dispatchers.Main) { checkAndLogoutCoroutine(user, token, RedirectionLogoutCallBack()) }
                }
            }
            else -> GlobalScope.launch { RedirectionFlow(this@IAMOAuth2SDKImpl)() }
        }
    }

    /**
     * Enhancement failures go to the stored enhanceTokenCallback as a failed IAMToken; every other
     * flow is reported by its name, so Google sign-in reaches the Google callback.
     */
    private fun handleRedirectionFailure(urlFor: Int, errorCode: IAMErrorCodes) {
        if (urlFor == URL_FOR_ENHANCE) {
            notifyEnhanceTokenToApp(IAMToken(errorCode), enhanceTokenCallback)
        } else {
            handleFailureTokenCallback(getUrlForName(urlFor), errorCode)
        }
    }

    /**
     * Trades the code for the tokens; the client secret comes encrypted with the device key.
     */
    private fun fetchTokenFromCode(code: String, accountsServer: String, location: String, urlFor: String) {
        // Runs on IO and blocks. The device's public key is sent as SS_ID only when one exists;
        // the client secret in the reply is decrypted with the matching private key, and a failed
        // decryption gives "".
        val params = HashMap<String, String>()
        params[IAMConstants.CLIENT_ID] = IAMConfig.getInstance().cid
        params[IAMConstants.GRANT_TYPE] = "authorization_code"
        params[IAMConstants.PARAM_CODE] = code
        params[IAMConstants.REDIRECT_URI] = IAMConfig.getInstance().redirectUrl
        CryptoUtil.getPublicKey(mContext)?.let { params[IAMConstants.SS_ID] = it }
        val response = NetworkingUtil.getInstance(mContext)?.post(URLUtils.getIAMOAuthTokenURL(accountsServer), params, Util.getHeaderParam(mContext))
        val json = response?.response
        if (response == null || !response.isSuccess || json == null) {
            // A null response (no NetworkingUtil) gives iam_network_response_error; a failed
            // response keeps its own error code, with the exception attached as trace.
            handleFailureTokenCallback(urlFor, response?.iamErrorCodes?.apply { trace = response.exception } ?: IAMErrorCodes.iam_network_response_error)
            return
        }
        // A successful reply without an access token is an error reported by the server in the
        // body, mapped from its error field.
        if (!json.has(IAMConstants.JSON_ACCESS_TOKEN)) {
            handleFailureTokenCallback(urlFor, Util.getErrorCode(json.optString(IAMConstants.JSON_ERROR)))
            return
        }
        storeDeviceId(json)
        // The expiry is the current time in milliseconds plus expires_in, added as the server
        // sends it; for example, 1000 + 3600000 gives 3601000. A missing field adds 0.
        val accessToken = getAccessToken(json, IAMConfig.getInstance().initScopes)
        val clientSecret = CryptoUtil.decryptWithPrivateKey(mContext, json.optString(IAMConstants.CLIENT_SECRET)) ?: ""
        val listener = FetchOauthAndLoginListener(
            getLocationMeta(response), this, json.optString(IAMConstants.JSON_REFERSH_TOKEN), accessToken, clientSecret, urlFor
        )
        // The user info request needs the access token; the listener gets the refresh token,
        // access token, client secret and location data that checkAddAndLoginUser stores once the
        // user is known.
        GlobalScope.launch(Dispatchers.Main) {
            fetchUserInfo(accessToken.token ?: "", location, accountsServer, false, listener)
        }
    }

    /**
     * The token carries no ZUID yet, because the user is unknown until the user info comes back;
     * optString gives "" for a missing access token or API domain.
     */
    private fun getAccessToken(json: JSONObject, scopes: String?): InternalIAMToken {
        return InternalIAMToken(
            json.optString(IAMConstants.JSON_ACCESS_TOKEN),
            System.currentTimeMillis() + json.optLong(IAMConstants.JSON_EXPIRES_IN),
            scopes, "AT", null, json.optString(IAMConstants.API_DOMAIN_KEY)
        )
    }

    /**
     * An existing device ID is never overwritten; only the first one the server sends is kept.
     */
    private fun storeDeviceId(json: JSONObject) {
        if (json.has(IAMConstants.DEVICE_ID) && DeviceIDHelper.getDeviceId(mContext) == null) {
            DeviceIDHelper.setDeviceId(mContext, json.optString(IAMConstants.DEVICE_ID))
        }
    }

    /**
     * The data centres the server lists in the X-Location-Meta header, Base64 encoded JSON.
     */
    private fun getLocationMeta(response: IAMNetworkResponse): String {
        // No header gives ""; a value that does not decode, or that decodes to something other
        // than a JSON array, is logged and also gives "". A valid array is returned in compact
        // form.
        val header = response.headers?.get(IAMConstants.KEY_LOCATION_META) ?: return ""
        return try {
            JSONArray(String(Base64.decode(header, Base64.DEFAULT), Charsets.UTF_8)).toString()
        } catch (e: Exception) {
            LogUtil.sendLogs(e, mContext)
            ""
        }
    }

    /**
     * Blocking GET with the access token in the OAuth header; when no NetworkingUtil is available,
     * it returns a response that carries iam_network_response_error instead of null.
     */
    fun callToFetchUserInfo(accessToken: String, baseURL: String): IAMNetworkResponse {
        val headers = Util.getHeaderParam(mContext)
        headers[IAMConstants.AUTHORIZATION_HEADER] = IAMConstants.OAUTH_PREFIX + accessToken
        return NetworkingUtil.getInstance(mContext)?.get(URLUtils.getUserInfoURL(baseURL), headers)
            ?: IAMNetworkResponse().apply { iamErrorCodes = IAMErrorCodes.iam_network_response_error }
    }

    /**
     * The request runs on IO and its result is handled on Main by runSetUserInfoFetched, so
     * listeners are called on the main thread.
     */
    fun fetchUserInfo(accessToken: String, location: String, baseURL: String, isSSOAccount: Boolean, listener: UserData.UserFetchListener) {
        GlobalScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) { fetchUserInfoResponse(accessToken, baseURL) }
            runSetUserInfoFetched(response, isSSOAccount, location, listener, baseURL)
        }
    }

    /**
     * Builds the signed-in user from the user info: ZUID, Email, Display_Name, First_Name and
     * Last_Name.
     */
    fun setUserInfoFetched(response: IAMNetworkResponse, isSSOAccount: Boolean, location: String, listener: UserData.UserFetchListener, baseURL: String) {
        // A failed request reaches the listener with the exception as trace. A reply without ZUID
        // is a server error. Otherwise the user is built with the configured initial scopes and
        // the base URL the request used.
        val json = response.response
        if (!response.isSuccess || json == null) {
            listener.onFailed(response.iamErrorCodes.apply { trace = response.exception })
            return
        }
        if (!json.has("ZUID")) {
            listener.onFailed(Util.getErrorCode(json.optString(IAMConstants.JSON_ERROR)))
            return
        }
        listener.onSuccess(
            UserData(
                json.optString("ZUID"), json.optString("Email"), json.optString("Display_Name"), isSSOAccount, location,
                IAMConfig.getInstance().initScopes, baseURL, true, "", "", json.optString("First_Name"),
                json.optString("Last_Name"), "", "", "", null, false, false, ""
            )
        )
    }

    /**
     * Stores the signed-in user with the refresh and access tokens and the client secret, makes
     * it the current user and hands the access token to the flow's callback.
     */
    fun checkAddAndLoginUser(userData: UserData, refreshToken: String, accessToken: InternalIAMToken, clientSecret: String, callback: IAMTokenCallback?, urlFor: String) {
        // Order matters: the user row comes first, then the tokens stored under the ZUID with the
        // user's current scopes, then the current user read back from the store, so the cache
        // matches what was saved. An empty client secret (for example, after a failed decryption)
        // is not stored, so any earlier secret stays.
        val zuid = userData.zuid
        storedDBHelper.updateOrAddUser(userData)
        setRefreshToken(zuid, refreshToken, userData.currScopes)
        addAccessToken(zuid, userData.currScopes, accessToken.token ?: "", accessToken.expiry, accessToken.apiDomain)
        if (clientSecret.isNotEmpty()) {
            setClientSecret(zuid, clientSecret)
        }
        setCurrentUser(storedDBHelper.getUser(zuid))
        // Rebuilt because the token from getAccessToken has no ZUID and carries the initial scopes
        // instead of the user's.
        val iamToken = IAMToken(InternalIAMToken(accessToken.token, accessToken.expiry, userData.currScopes, "AT", zuid, accessToken.apiDomain))
        GlobalScope.launch(Dispatchers.Main) {
            // Google sign-in and sign-up go to the Google success path, which is not given the
            // callback parameter; all other flows use the callback passed in.
            if (urlFor == URLFor.GSIGNIN || urlFor == URLFor.GSIGNUP) {
                SuccessGoogleNativeCallback(iamToken)()
            } else {
                SuccessTokenCallback(callback, iamToken)()
            }
        }
    }

    /**
     * Moves to Main and calls the top-level function of the same name; the full package name is
     * needed because an unqualified call inside the class resolves to this member and would call
     * itself.
     */
    fun handleFailureTokenCallback(urlFor: String?, errorCode: IAMErrorCodes) {
        GlobalScope.launch(Dispatchers.Main) {
            com.zoho.accounts.zohoaccounts.handleFailureTokenCallback(urlFor, errorCode)
        }
    }

    // ---------------------------------------------------------------- sign in with an auth token

    override fun getOAuthTokenForAuthToken(appName: String, authToken: String, accountsBaseURL: String, callback: IAMTokenCallback) {
        // onTokenFetchInitiated is called on the caller's thread before any work starts.
        callback.onTokenFetchInitiated()
        GlobalScope.launch {
            requestOAuthTokenFromAuthToken(this@IAMOAuth2SDKImpl, appName, authToken, accountsBaseURL, callback)
        }
    }

    /**
     * Key generation and the request both run on IO, in that order; a null response is reported as
     * iam_network_response_error on Main.
     */
    suspend fun getOAuthTokenFromAuthToken(appName: String, authToken: String, accountsBaseURL: String, callback: IAMTokenCallback) {
        val response = withContext(Dispatchers.IO) {
            generateKeysForAuthToken(this@IAMOAuth2SDKImpl)
            fetchAuthTokenResponse(this@IAMOAuth2SDKImpl, accountsBaseURL, appName, authToken)
        }
        withContext(Dispatchers.Main) {
            if (response == null) {
                callback.onTokenFetchFailed(IAMErrorCodes.iam_network_response_error)
            } else {
                setOAuthTokenFromAuthTokenResponse(this@IAMOAuth2SDKImpl, response, accountsBaseURL, callback)
            }
        }
    }

    /**
     * Blocking POST with the same client ID and optional SS_ID as the code exchange, but sending
     * the app name and auth token in place of a code; returns null when no NetworkingUtil is
     * available.
     */
    fun callToFetchOAuthTokenFromAuthToken(accountsBaseURL: String, appName: String, authToken: String): IAMNetworkResponse? {
        val params = HashMap<String, String>()
        params[IAMConstants.CLIENT_ID] = IAMConfig.getInstance().cid
        params[IAMConstants.APP_NAME] = appName
        params["authtoken"] = authToken
        CryptoUtil.getPublicKey(mContext)?.let { params[IAMConstants.SS_ID] = it }
        return NetworkingUtil.getInstance(mContext)?.post(URLUtils.getAuthToOAuthURL(accountsBaseURL), params, Util.getHeaderParam(mContext))
    }

    /**
     * Checks the reply in the same order as fetchTokenFromCode. The user info is fetched with an
     * empty location, and the flow finishes through AuthTokenUserFetchListener, which holds the
     * caller's callback instead of the stored one.
     */
    fun setOAuthTokenFromAuthToken(response: IAMNetworkResponse, accountsBaseURL: String, callback: IAMTokenCallback) {
        val json = response.response
        if (!response.isSuccess || json == null) {
            callback.onTokenFetchFailed(response.iamErrorCodes.apply { trace = response.exception })
            return
        }
        if (!json.has(IAMConstants.JSON_ACCESS_TOKEN)) {
            callback.onTokenFetchFailed(Util.getErrorCode(json.optString(IAMConstants.JSON_ERROR)))
            return
        }
        storeDeviceId(json)
        val accessToken = getAccessToken(json, IAMConfig.getInstance().initScopes)
        val clientSecret = CryptoUtil.decryptWithPrivateKey(mContext, json.optString(IAMConstants.CLIENT_SECRET)) ?: ""
        val listener = AuthTokenUserFetchListener(
            getLocationMeta(response), this, json.optString(IAMConstants.JSON_REFERSH_TOKEN), accessToken, clientSecret, callback
        )
        fetchUserInfo(accessToken.token ?: "", "", accountsBaseURL, false, listener)
    }

    // ---------------------------------------------------------------- tokens

    override fun getToken(callback: IAMTokenCallback) {
        // A null current user is passed on unchanged; getTokenTask decides what that yields.
        getToken(getCurrentUser(), callback)
    }

    override fun getToken(userData: UserData?, callback: IAMTokenCallback?) {
        callback?.onTokenFetchInitiated()
        // The callback hears onTokenFetchInitiated before the coroutine starts, so it always comes
        // before any result.
        GlobalScope.launch { getTokenTask(userData, accountsHandler, this@IAMOAuth2SDKImpl, callback) }
    }

    /**
     * Blocks on the calling thread with all three flags off; getNewHeader and
     * fetchEnhancementToken make the same call.
     */
    override fun getToken(userData: UserData?): IAMToken {
        return accountsHandler.internalGetToken(userData, false, false, false)
    }

    fun getTokenFromBG(userData: UserData?): IAMToken = getToken(userData)

    override fun getTokenForWMS(userData: UserData, callback: IAMTokenCallback) {
        callback.onTokenFetchInitiated()
        GlobalScope.launch { getTokenForWms(accountsHandler, userData, this@IAMOAuth2SDKImpl, callback) }
    }

    /**
     * Requires both OK status and a token string; a null argument is simply not valid.
     */
    override fun isValidToken(token: IAMToken?): Boolean {
        return token != null && token.status == IAMErrorCodes.OK && token.token != null
    }

    /**
     * Drops the in-memory current user, so the next read comes from the store.
     */
    override fun invalidateTokenCache() {
        // Stored tokens are left alone.
        currentUserData = null
    }

    fun sendTokenToApp(userData: UserData?, token: IAMToken, callback: IAMTokenCallback?) {
        // Errors go through handleInvalidToken, so a revoked token also deactivates the user
        // before the callback hears of it.
        if (token.status == IAMErrorCodes.OK) {
            callback?.onTokenFetchComplete(token)
        } else {
            handleInvalidToken(userData, token, callback)
        }
    }

    fun sendTokenToApp(token: IAMToken?, callback: EnhanceTokenCallback) {
        notifyEnhanceTokenToApp(enhanceTokenOrFail(token), callback)
    }

    override fun handleInvalidToken(userData: UserData?, token: IAMToken, callback: IAMTokenCallback?) {
        internalHandleInvalidToken(userData, token, callback)
    }

    /**
     * A token revoked or a user gone makes the user inactive before the callback hears the error.
     */
    fun internalHandleInvalidToken(userData: UserData?, token: IAMToken, callback: IAMTokenCallback?) {
        // A missing status counts as general_error. Only the four codes in REVOKED_TOKEN_ERRORS
        // deactivate; for example, INVALID_OAUTHTOKEN for the current user marks the user inactive
        // and clears the current user and its preference, while a network error leaves the user as
        // is.
        val status = token.status ?: IAMErrorCodes.general_error
        if (userData != null && status in REVOKED_TOKEN_ERRORS) {
            storedDBHelper.ChangeUserToInActive(userData.zuid)
            if (currentUserData?.zuid == userData.zuid) {
                setCurrentUser(null)
            }
        }
        callback?.onTokenFetchFailed(status)
    }

    /**
     * Authorization headers for the user's token, or header_error naming why there are none.
     */
    fun getNewHeader(userData: UserData?): HashMap<String, String> {
        // Blocks on the token call, so run it off the main thread. SSO accounts also send the
        // client ID, because their token belongs to that account's client.
        val headers = HashMap<String, String>()
        val token = accountsHandler.internalGetToken(userData, false, false, false)
        if (token.status == IAMErrorCodes.OK) {
            headers[IAMConstants.AUTHORIZATION_HEADER] = IAMConstants.OAUTH_PREFIX + token.token
            if (userData?.isSSOAccount == true) {
                headers[IAMConstants.X_CLIENT_ID] = IAMConfig.getInstance().cid
            }
        } else {
            headers[IAMConstants.HEADER_ERROR] = token.status.getName()
        }
        return headers
    }

    /**
     * The refresh token and client secret are stored with -1 as expiry; access and temporary
     * tokens get a real expiry.
     */
    fun setRefreshToken(zuid: String, refreshToken: String, scopes: String?) {
        storedDBHelper.addToken(zuid, "RT", refreshToken, scopes, -1)
    }

    fun setClientSecret(zuid: String, clientSecret: String) {
        storedDBHelper.addToken(zuid, "CS", clientSecret, null, -1)
    }

    fun addAccessToken(zuid: String, scopes: String?, accessToken: String, expiry: Long, apiDomain: String?) {
        storedDBHelper.addToken(zuid, "AT", accessToken, scopes, expiry, apiDomain)
    }

    fun addWebTempToken(zuid: String, tempToken: String, expiry: Long) {
        storedDBHelper.addToken(zuid, "TT", tempToken, null, expiry)
    }

    /**
     * Gives "" when no secret is stored for the ZUID.
     */
    fun internalGetClientSecret(zuid: String): String = storedDBHelper.getToken(zuid, "CS")?.token ?: ""

    fun forceOpenUnconfirmedUser(): Boolean = IAMConfig.getInstance().shouldForceOpenUnconfirmedUser()

    // ---------------------------------------------------------------- launch sync

    /**
     * At most once an hour, unless the last device details update failed.
     */
    fun launchSync(iamToken: IAMToken) {
        // The time and the failure count are kept per user, under the key and under the key plus
        // "_count". The sync is skipped only while the interval has not passed and the count is
        // below LAUNCH_SYNC_LIMIT; for example, a count at the limit lets it run even right after
        // the last sync.
        if (iamToken.status != IAMErrorCodes.OK) return
        val key = IAMConstants.LAUNCH_SYNC_START_TIME + "_" + (iamToken.zuid ?: "")
        val lastSync = PreferenceHelper.getLongFromStoredPref(mContext, key)
        val failures = PreferenceHelper.getIntFromStoredPref(mContext, key + "_count")
        if (System.currentTimeMillis() - lastSync < IAMConstants.LAUNCH_SYNC_RELAUNCH_INTERVAL_MS && failures < IAMConstants.LAUNCH_SYNC_LIMIT) {
            return
        }
        // The count is reset before the task runs, so a sync that fails on the way can raise it
        // again through handleIAMNetWorkResponse.
        Util.updateLaunchSyncCount(mContext, iamToken, IAMConstants.LAUNCH_SYNC_INIT_COUNT)
        GlobalScope.launch(Dispatchers.IO) {
            launchSyncTask(accountsHandler, mContext, this@IAMOAuth2SDKImpl, iamToken)
        }
    }

    /**
     * On success, the device details are sent only when the server asks for it. On failure the
     * count is set to LAUNCH_SYNC_LIMIT, so the next launchSync runs without waiting for the
     * interval.
     */
    fun handleIAMNetWorkResponse(context: Context, response: IAMNetworkResponse, iamToken: IAMToken) {
        if (response.isSuccess && response.response?.optBoolean("update_device_details") == true) {
            GlobalScope.launch {
                UpdateDeviceDetailsTask(accountsHandler, context, iamToken.token, this@IAMOAuth2SDKImpl, DeviceDetailUpdateListener(context, iamToken, this@IAMOAuth2SDKImpl)).run()
            }
        } else if (!response.isSuccess) {
            Util.updateLaunchSyncCount(context, iamToken, IAMConstants.LAUNCH_SYNC_LIMIT)
        }
    }

    /**
     * A null response, a failed one and a reply whose status is not success all end in onFailure;
     * the message is passed on only for success.
     */
    fun handleUpdatedDeviceDetailResponse(response: IAMNetworkResponse?, callback: UpdateDeviceDetailListener) {
        val json = response?.response
        when {
            response == null || !response.isSuccess || json == null ->
                callback.onFailure(response?.iamErrorCodes?.apply { trace = response.exception } ?: IAMErrorCodes.iam_network_response_error)
            json.optString(IAMConstants.STATUS) == IAMConstants.SUCCESS -> callback.onSuccess(json.optString(IAMConstants.MESSAGE))
            else -> callback.onFailure(Util.getErrorCode(json.optString(IAMConstants.JSON_ERROR)))
        }
    }

    // ---------------------------------------------------------------- account chooser and web pages

    /**
     * Switches to a stored account; a device the server no longer trusts is verified again first.
     */
    fun loginUserWithVerification(activity: Activity, zuid: String, callback: IAMTokenCallback?) {
        // An unknown ZUID falls back to the login page with the given callback.
        val userData = getUser(zuid)
        if (userData == null) {
            presentLoginScreen(activity, callback, null)
            return
        }
        tokenCallback = callback
        callback?.onTokenFetchInitiated()
        GlobalScope.launch(Dispatchers.Main) {
            val token = withContext(Dispatchers.IO) { accountsHandler.internalGetToken(userData, false, false, false) }
            // Only inactive_refreshtoken starts device verification; every other status, errors
            // included, goes to signInStoredUser, which reports it through sendTokenToApp.
            if (token.status == IAMErrorCodes.inactive_refreshtoken) {
                verifyDevice(userData, token, callback)
            } else {
                signInStoredUser(userData, token, callback)
            }
        }
    }

    private fun signInStoredUser(userData: UserData, token: IAMToken, callback: IAMTokenCallback?) {
        // Only an OK token marks the user signed in and current; the current user is read back
        // from the store after the flag changes.
        if (token.status == IAMErrorCodes.OK) {
            storedDBHelper.updateIsUserSignedIn(userData.zuid, 1)
            setCurrentUser(storedDBHelper.getUser(userData.zuid))
        }
        sendTokenToApp(userData, token, LoginUserCallback(callback, userData, this))
    }

    private suspend fun verifyDevice(userData: UserData, token: IAMToken, callback: IAMTokenCallback?) {
        // The token returned with inactive_refreshtoken is sent as inc_token, so the server can
        // verify the device for it.
        val params = HashMap<String, String>()
        params["inc_token"] = token.token ?: ""
        params[IAMConstants.CLIENT_ID] = IAMConfig.getInstance().cid
        val response = withContext(Dispatchers.IO) {
            verifyDeviceNetworkResponse(this@IAMOAuth2SDKImpl, URLUtils.getDeviceVerificationURL(userData.accountsBaseURL), params, Util.getHeaderParam(mContext))
        }
        if (response == null || !response.isSuccess) {
            callback?.onTokenFetchFailed(response?.iamErrorCodes ?: IAMErrorCodes.iam_network_response_error)
            return
        }
        // Once the device is verified, the token is fetched again with the first flag set, then
        // sign-in goes on as usual; an unverified device reports inactive_refreshtoken.
        verifyDeviceResponse(response.response, object : DeviceVerifyCallback {
            override fun verifiedDevice() {
                GlobalScope.launch(Dispatchers.Main) {
                    val newToken = withContext(Dispatchers.IO) { accountsHandler.internalGetToken(userData, true, false, false) }
                    signInStoredUser(userData, newToken, callback)
                }
            }

            override fun unVerifiedDevice(incToken: String) {
                callback?.onTokenFetchFailed(IAMErrorCodes.inactive_refreshtoken)
            }
        })
    }

    fun getManageAccountsIntent(activity: Activity?): Intent {
        // Opens the accounts server of the current user.
        return Intent(Intent.ACTION_VIEW, Uri.parse(URLUtils.getBaseUrl(activity, getCurrentUser())))
    }

    /**
     * Marks stored SSO users whose account is gone from the account manager inactive.
     */
    override fun refreshSSOUserDB() {
        // Account names and emails are compared in lower case. An SSO user without an email is
        // never in the list and so is made inactive; users who are not SSO users are not checked.
        val accountNames = AccountManager.get(mContext).getAccountsByType(IAMConfig.getInstance().ssoPackageName).map { it.name.lowercase() }
        for (user in storedDBHelper.allUsers) {
            if (user.isSSOAccount && user.email?.lowercase() !in accountNames) {
                storedDBHelper.ChangeUserToInActive(user.zuid)
            }
        }
    }

    override fun reAuthenticate(userData: UserData, actionId: String?, callback: IAMTokenCallback?) {
        // Delegates to the WebSessionHandler singleton with the application context; the next two
        // methods do the same.
        WebSessionHandler.getInstance().callReAuth(mContext, userData, actionId, callback)
    }

    override fun addSecondaryEmail(userData: UserData, callback: IAMTokenCallback) {
        WebSessionHandler.getInstance().addSecondaryEmail(mContext, userData, callback, hashMapOf(IAMConstants.ACTION to IAMConstants.ADD_SECONDARY_EMAIL_ACTION))
    }

    override fun openWebSessionUrl(url: String, userData: UserData, callback: IAMTokenCallback?, webView: WebView?) {
        WebSessionHandler.getInstance().getAuthorisedWebSession(mContext, userData, url, callback, webView, null)
    }

    /**
     * A user who has not confirmed the account confirms it on the accounts page first.
     */
    override fun presentUserConfirmationAndGetToken(userData: UserData, callback: IAMTokenCallback) {
        // The token is fetched with the first flag set. Only unconfirmed_user opens the
        // confirmation page, with that token in the URL; the callback is then kept in
        // tokenCallback for the redirect, and any other status goes straight to the caller.
        callback.onTokenFetchInitiated()
        GlobalScope.launch(Dispatchers.Main) {
            val token = withContext(Dispatchers.IO) { accountsHandler.internalGetToken(userData, true, false, false) }
            if (token.status == IAMErrorCodes.unconfirmed_user) {
                tokenCallback = callback
                val state = setAndGetStateForRedirection(mContext, URLFor.OTHERS)
                startChromeTabActivity(URLUtils.getUserConfirmationURL(userData.accountsBaseURL, token.token, state), URLFor.OTHERS, false)
            } else {
                sendTokenToApp(userData, token, callback)
            }
        }
    }

    /**
     * Adds scopes to the user's refresh token on the accounts page. The seamless way goes through
     * the SSO app, so it fails when that app is not installed.
     */
    override fun enhanceToken(fcmToken: String?, userData: UserData, scopes: String, isSeamless: Boolean, callback: EnhanceTokenCallback?) {
        // Stored statically because handleRedirection reports enhancement results and failures to
        // it. The check for the SSO app comes before any network call.
        enhanceTokenCallback = callback
        callback?.onTokenFetchInitiated()
        if (isSeamless && !isSSOAppInstalled()) {
            notifyEnhanceTokenToApp(IAMToken(IAMErrorCodes.seamless_enhance_failed), callback)
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            val enhancementToken = withContext(Dispatchers.IO) { fetchEnhancementToken(userData, scopes) }
            if (enhancementToken.status != IAMErrorCodes.OK) {
                notifyEnhanceTokenToApp(enhancementToken, callback)
                return@launch
            }
            // The scopes and the state are saved only after the enhancement token is OK; the page
            // gets the enhancement token, not the access token, and the redirect is matched
            // through URL_FOR_ENHANCE.
            PreferenceHelper.setIntoStoredPref(mContext, IAMConstants.ENHANCEMENT_SCOPE, scopes)
            val state = setAndGetStateForRedirection(mContext, URL_FOR_ENHANCE)
            startChromeTabActivity(URLUtils.getAddScopeURL(userData.accountsBaseURL, enhancementToken.token, scopes, state), URL_FOR_ENHANCE, false)
        }
    }

    /**
     * Blocking: it gets the access token first and returns its error as is. The enhancement token
     * is read from the reply's ENHANCEMENT_SCOPE field and stored with -1 as expiry.
     */
    private fun fetchEnhancementToken(userData: UserData, scopes: String): IAMToken {
        val token = accountsHandler.internalGetToken(userData, false, false, false)
        if (token.status != IAMErrorCodes.OK) return token
        val params = HashMap<String, String>()
        params[IAMConstants.CLIENT_ID] = IAMConfig.getInstance().cid
        params[IAMConstants.SCOPE] = scopes
        params[IAMConstants.MZUID] = userData.zuid
        val headers = Util.getHeaderParam(mContext)
        headers[IAMConstants.AUTHORIZATION_HEADER] = IAMConstants.OAUTH_PREFIX + token.token
        val response = NetworkingUtil.getInstance(mContext)?.post(URLUtils.getEnhancementTokenURL(userData.accountsBaseURL), params, headers)
        val json = response?.response
        return when {
            response == null || !response.isSuccess || json == null -> IAMToken(response?.iamErrorCodes ?: IAMErrorCodes.iam_network_response_error)
            json.has(IAMConstants.ENHANCEMENT_SCOPE) -> IAMToken(json.optString(IAMConstants.ENHANCEMENT_SCOPE), -1L)
            else -> IAMToken(Util.getErrorCode(json.optString(IAMConstants.JSON_ERROR)))
        }
    }

    private fun updateUserScopes(userData: UserData, scopes: String) {
        val zuid = userData.zuid
        // The refresh token is stored again with the new scopes; with no refresh token only the
        // user row is updated. With no stored user nothing changes, and updateActiveUser also
        // refreshes the cached current user.
        storedDBHelper.getToken(zuid, "RT")?.token?.let { setRefreshToken(zuid, it, scopes) }
        val user = storedDBHelper.getZohoUser(zuid)?.user ?: return
        user.currentScopes = scopes
        updateActiveUser(DBHelper.toUserData(user))
    }

    private fun isSSOAppInstalled(): Boolean {
        // Any installed package with the SSO package name counts; NameNotFoundException means the
        // app is not there.
        return try {
            mContext.packageManager.getPackageInfo(IAMConfig.getInstance().ssoPackageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun notifyEnhanceTokenToApp(iamToken: IAMToken, callback: EnhanceTokenCallback?) {
        if (iamToken.status == IAMErrorCodes.OK) {
            callback?.onTokenFetchComplete(iamToken)
        } else {
            callback?.onTokenFetchFailed(iamToken)
        }
    }

    // ---------------------------------------------------------------- device, profile and push

    override fun checkDeviceVerificationStatus(fcmToken: String, callback: DeviceVerificationStatusCallback, isRetry: Boolean) {
        // Runs on IO, so the callback is called on a background thread; the check needs both a
        // current user and an OK device verification token.
        GlobalScope.launch(Dispatchers.IO) {
            val user = getCurrentUser()
            val token = fetchDeviceVerificationToken()
            if (token.status != IAMErrorCodes.OK || user == null) {
                callback.onError(token.status)
            } else {
                accountsHandler.checkDeviceVerificationStatus(user, token.token, mContext, fcmToken, callback, isRetry)
            }
        }
    }

    override fun updateProfile(activity: Activity, photo: ByteArray, visibility: PhotoVisibility?, callback: PhotoUploadCallback?) {
        // The profile token is fetched first, and ProfileUpdateTokenCallback goes on to the
        // upload; a missing visibility means ALL_USERS.
        getToken(getCurrentUser(), ProfileUpdateTokenCallback(callback, this, activity, photo, visibility ?: PhotoVisibility.ALL_USERS))
    }

    fun updateProfile(context: Context, iamToken: IAMToken, photo: ByteArray, visibility: PhotoVisibility, callback: PhotoUploadCallback?) {
        GlobalScope.launch {
            updateProfileCoroutine(accountsHandler, context, iamToken.token, photo, visibility, this@IAMOAuth2SDKImpl, callback)
        }
    }

    /**
     * 201 means the photo was saved, 206 that the visibility was refused; a changed photo drops
     * the cached ones.
     */
    fun evaluatePhotoUpdate(response: IAMNetworkResponse, callback: PhotoUploadCallback?) {
        val json = response.response
        when {
            // The image cache is cleared only on success; an unknown status code fails with the
            // whole reply attached as trace.
            !response.isSuccess || json == null -> callback?.onFailed(response.iamErrorCodes.apply { trace = response.exception })
            json.optString(IAMConstants.STATUS_CODE) == IAMConstants.PHOTO_UPLOAD_SUCCESS -> {
                ImageLoadingLibrary().clearCache(mContext)
                callback?.onCompletion(IAMErrorCodes.OK)
            }
            json.optString(IAMConstants.STATUS_CODE) == IAMConstants.PHOTO_UPLOAD_PERMISSION_DENIED ->
                callback?.onFailed(IAMErrorCodes.photo_upload_permission_denied)
            else -> callback?.onFailed(IAMErrorCodes.photo_upload_failed.apply { trace = Throwable(json.toString()) })
        }
    }

    fun updateTimeZone(context: Context, userData: UserData, timeZone: String, iamToken: IAMToken, callback: IAMTokenCallback) {
        // The body nests the time zone under the profile key; the request runs on IO.
        val params = JSONObject().put(IAMConstants.PROFILE, JSONObject().put(IAMConstants.UserData.TIME_ZONE, timeZone))
        GlobalScope.launch(Dispatchers.IO) {
            updateTimeZoneCoroutine(accountsHandler, context, userData, iamToken.token, params, this@IAMOAuth2SDKImpl, iamToken, timeZone, callback)
        }
    }

    fun handleProfileUpdateResponse(iamToken: IAMToken, userData: UserData, timeZone: String, callback: IAMTokenCallback, response: IAMNetworkResponse) {
        // On success the response is passed to ProfileUpdateCallback as a completed token fetch,
        // and that callback handles the reply.
        if (!response.isSuccess) {
            callback.onTokenFetchFailed(response.iamErrorCodes.apply { trace = response.exception })
            return
        }
        ProfileUpdateCallback(response, callback, userData, timeZone, this).onTokenFetchComplete(iamToken)
    }

    /**
     * Answers a push that asks the user to pick the number shown on the other device.
     */
    fun verifyPushOtp(context: Context, selectedNumber: Int, sessionToken: String, pushType: String, zuid: String?, callback: AccountRecoveryCallback) {
        GlobalScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                // An unknown or null ZUID falls back to the current user, only to choose the
                // accounts server.
                val userData = getUser(zuid) ?: getCurrentUser()
                NetworkingUtil.getInstance(context)?.put(
                    URLUtils.getPushVerifyURL(URLUtils.getBaseUrl(context, userData), sessionToken), Util.getHeaderParam(context), selectedNumber, pushType
                )
            }
            val json = response?.response
            when {
                response == null || !response.isSuccess || json == null ->
                    callback.onFailure(response?.iamErrorCodes?.apply { trace = response.exception } ?: IAMErrorCodes.iam_network_response_error)
                // A failure keeps the server's message as trace on the mapped error code.
                json.optString(IAMConstants.STATUS) == IAMConstants.SUCCESS -> callback.onSuccess(json.optString(IAMConstants.MESSAGE))
                else -> callback.onFailure(Util.getErrorCode(json.optString(IAMConstants.JSON_ERROR)).apply { trace = Throwable(json.optString(IAMConstants.MESSAGE)) })
            }
        }
    }

    fun sendActivatedTokenToApp(fcmToken: String, handshakeId: String, response: IAMNetworkResponse?) {
        val json = response?.response
        // Reports to the static tokenCallback of the flow under way; the activated token is stored
        // with -1 as expiry.
        when {
            response == null || !response.isSuccess || json == null ->
                tokenCallback?.onTokenFetchFailed(response?.iamErrorCodes ?: IAMErrorCodes.iam_network_response_error)
            json.has(IAMConstants.ACTIVATE_TOKEN) -> tokenCallback?.onTokenFetchComplete(IAMToken(json.optString(IAMConstants.ACTIVATE_TOKEN), -1L))
            else -> tokenCallback?.onTokenFetchFailed(Util.getErrorCode(json.optString(IAMConstants.JSON_ERROR)))
        }
    }

    fun sendHandshakeId(response: IAMNetworkResponse, callBack: HandShakeHandler?) {
        val json = response.response
        when {
            // A failed response without an error code falls back to iam_network_response_error.
            !response.isSuccess || json == null -> callBack?.onFailure(response.iamErrorCodes ?: IAMErrorCodes.iam_network_response_error)
            json.has(IAMConstants.HAND_SHAKE_ID) -> callBack?.onSuccess(json.optString(IAMConstants.HAND_SHAKE_ID))
            else -> callBack?.onFailure(Util.getErrorCode(json.optString(IAMConstants.JSON_ERROR)))
        }
    }

    // ---------------------------------------------------------------- sign out

    /**
     * A token the server no longer accepts logs the user out; any other error keeps the user.
     */
    fun sendTokenToAppForCheckAndLogout(userData: UserData, token: IAMToken, callback: CheckAndLogoutCallBack) {
        // Uses the same set as internalHandleInvalidToken; only those codes log out, and any other
        // status, network errors included, keeps the user and hands the token to retainUser.
        if (token.status in REVOKED_TOKEN_ERRORS) {
            storedDBHelper.ChangeUserToInActive(userData.zuid)
            if (currentUserData?.zuid == userData.zuid) {
                setCurrentUser(null)
            }
            callback.logoutUser()
        } else {
            callback.retainUser(token)
        }
    }

    /**
     * The user and the tokens are removed from the device first; then the refresh token is revoked
     * and the listener hears how that went.
     */
    override fun logoutAndRemove(userData: UserData?, listener: OnLogoutListener?) {
        if (userData == null) {
            listener?.onLogoutFailed()
            return
        }
        // The refresh token is read before deleteUser, which removes the user's row.
        val refreshToken = storedDBHelper.getToken(userData.zuid, "RT")?.token
        storedDBHelper.deleteUser(userData.zuid)
        // The preference is checked as well, because the current user may not have been loaded
        // into memory yet.
        if (currentUserData?.zuid == userData.zuid || PreferenceHelper.getFromStoredPref(mContext, CURRENT_USER_KEY) == userData.zuid) {
            setCurrentUser(null)
        }
        // Without a refresh token there is nothing to revoke, so success is reported without a
        // network call.
        if (refreshToken == null) {
            listener?.onLogoutSuccess()
        } else {
            accountsHandler.revoke(userData, refreshToken, listener)
        }
    }

    override fun logoutAndRemoveCurrentUser(listener: OnLogoutListener?) {
        // A null current user ends in onLogoutFailed.
        logoutAndRemove(getCurrentUser(), listener)
    }

    companion object {
        /**
         * Preference key holding the ZUID of the current user.
         */
        private const val CURRENT_USER_KEY = "current_user_zuid"
        /**
         * Stored in the same preference as the URLFor values, and getUrlForName gives it its own
         * name.
         */
        private const val URL_FOR_ENHANCE = 3
        private const val URL_FOR_ENHANCE_NAME = "Enhance"
        private const val WECHAT = "wechat"
        /**
         * Statuses meaning the server no longer accepts the user's token.
         */
        private val REVOKED_TOKEN_ERRORS = setOf(
            IAMErrorCodes.invalid_mobile_code, IAMErrorCodes.invalid_code, IAMErrorCodes.INVALID_OAUTHTOKEN, IAMErrorCodes.no_user
        )

        private var instance: IAMOAuth2SDKImpl? = null

        @JvmField
        var currentUserData: UserData? = null

        /**
         * One slot per kind of flow: starting a new flow overwrites the callback, so only the flow
         * started last hears the redirect's result. The next two fields work the same way.
         */
        @JvmField
        var tokenCallback: IAMTokenCallback? = null

        @JvmField
        var enhanceTokenCallback: EnhanceTokenCallback? = null

        @JvmField
        var googleNativeSIgnInCallback: GoogleNativeSignInCallback? = null

        /**
         * Filled on the first getInstance and never replaced.
         */
        @JvmField
        var dbHelper: DBHelper? = null

        /**
         * A null context returns the SDK made before; the first call needs a real one.
         */
        @Synchronized
        fun getInstance(context: Context?): IAMOAuth2SDKImpl {
            // The first call with a null context throws at context!!; after that the context is
            // ignored. @Synchronized makes sure only one instance is created.
            val sdk = instance ?: IAMOAuth2SDKImpl(context!!).also { instance = it }
            if (dbHelper == null) {
                dbHelper = DBHelper.getInstance(sdk.mContext)
            }
            return sdk
        }

        fun getCurrentUserData(): UserData? = currentUserData

        fun setTokenCallback(callback: IAMTokenCallback?) {
            tokenCallback = callback
        }

        fun appendParamMap(uri: Uri, params: Map<String, String>): Uri {
            // Keeps the existing query and appends each pair in map order; a key already in the
            // URI is added again, not replaced.
            val builder = uri.buildUpon()
            for ((key, value) in params) {
                builder.appendQueryParameter(key, value)
            }
            return builder.build()
        }

        fun getUrlForName(urlFor: Int): String {
            // GLOGIN is mapped to GSIGNIN, so a Google login redirect reaches the Google callback
            // in handleRedirection; URL_FOR_ENHANCE gets its own name, and every other value is
            // named by URLFor.getSignINType.
            return when (urlFor) {
                URLFor.GLOGIN -> URLFor.GSIGNIN
                URL_FOR_ENHANCE -> URL_FOR_ENHANCE_NAME
                else -> URLFor.getSignINType(urlFor)
            }
        }
    }
}
