/*
 * Sends a user's requests to the accounts and profile servers. Each request starts from the SDK's
 * common headers, adds the OAuth authorization and, for SSO accounts, the client id, then goes
 * through the networking singleton. Some blocking calls turn a missing networking instance into a
 * failed response carrying iam_network_response_error; others return null. For Google native
 * sign-in, the code is traded for a token on the IO dispatcher and the answer is handled on the
 * main thread, ending in a custom tab opened with a URL built from the returned token. One shared
 * instance holds the application context.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Context
import android.content.RestrictionsManager
import android.os.Build
import com.android.volley.VolleyError
import com.zoho.accounts.zohoaccounts.constants.IAMConstants
import com.zoho.accounts.zohoaccounts.constants.PhotoVisibility
import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback
import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.IAMResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Does the SDK's requests to the accounts and profile servers for a user.
 */
class AccountsHandler private constructor(private val context: Context) {

    /**
     * Reads the stored user with its tokens and refreshes the access token when it has to; blocks
     * on the network then.
     */
    fun internalGetToken(user: UserData?, forceRefresh: Boolean, forWMS: Boolean, forPhotoFetch: Boolean): IAMToken {
        // A null user gives an error token instead of an exception, so the caller still gets an
        // IAMToken back.
        if (user == null) {
            return IAMToken(Util.getNoUserErrorCode("No user - internalGetToken"))
        }
        // The user must be stored with its tokens; a zuid with no stored row gives the same
        // no-user error, with its own trace message.
        val zohoUser = DBHelper.getInstance(context).getZohoUser(user.zuid)
            ?: return IAMToken(Util.getNoUserErrorCode("User not stored - internalGetToken"))
        // The token handler decides whether to refresh and makes any network call; the three flags
        // are passed through unchanged.
        val token = TokenHandler.getInstance(context).internalNewGetToken(zohoUser, forceRefresh, forWMS, forPhotoFetch)
        // When managed-configuration restrictions hold an MDM token, it is added to the headers
        // the caller must send with the token; a missing service or key adds nothing.
        val restrictionsManager = context.getSystemService(Context.RESTRICTIONS_SERVICE) as? RestrictionsManager
        restrictionsManager?.applicationRestrictions?.getString(IAMConstants.MDM_TOKEN)?.let {
            token.requiredHeaderTokens[IAMConstants.X_MDM_TOKEN] = it
        }
        return token
    }

    /**
     * Adds the OAuth prefix before the token; a null token is joined as the text "null". SSO
     * accounts also carry the configured client id.
     */
    private fun getAuthHeaders(user: UserData?, authToken: String?): HashMap<String, String> {
        val headers = Util.getHeaderParam(context)
        headers[IAMConstants.AUTHORIZATION_HEADER] = IAMConstants.OAUTH_PREFIX + authToken
        if (user != null && user.isSSOAccount) {
            headers[IAMConstants.X_CLIENT_ID] = IAMConfig.getInstance().cid
        }
        return headers
    }

    /**
     * Sent with launch sync, device details and the Google exchange; a missing manufacturer, model
     * or version name becomes an empty string, so every key is always present.
     */
    private fun getDeviceParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params[IAMConstants.DEVICE_TYPE] = IAMConstants.DEVICE_TYPE_ANDROID
        params[IAMConstants.DEVICE_NAME] = Build.MANUFACTURER ?: ""
        params[IAMConstants.DEVICE_MODEL] = Build.MODEL ?: ""
        // Any failure reading the package info falls back to an empty version instead of failing
        // the request.
        params[IAMConstants.APP_VERSION] = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        return params
    }

    /**
     * Returned when no networking instance exists, so callers that need a non-null result see an
     * unsuccessful response with iam_network_response_error.
     */
    private fun failedResponse(): IAMNetworkResponse {
        return IAMNetworkResponse().apply {
            isSuccess = false
            iamErrorCodes = IAMErrorCodes.iam_network_response_error
        }
    }

    /**
     * Tells the server the app started with this token; the answer may ask for the device details.
     */
    fun launchSync(context: Context, token: String?): IAMNetworkResponse {
        val user = IAMOAuth2SDKImpl.getCurrentUserData()
        // The base URL comes from the current user; the token passed in is used only for the
        // authorization header.
        return NetworkingUtil.getInstance(context)?.post(
            URLUtils.getLaunchSyncURL(URLUtils.getBaseUrl(context, user)), getDeviceParams(), getAuthHeaders(user, token)
        ) ?: failedResponse()
    }

    fun updateDeviceDetails(context: Context, authToken: String): IAMNetworkResponse? {
        val user = IAMOAuth2SDKImpl.getCurrentUserData()
        // Same parameters and headers as launch sync, sent to the device details path; returns
        // null instead of a failed response when networking is unavailable.
        return NetworkingUtil.getInstance(context)?.post(
            URLUtils.getDeviceDetailsURL(URLUtils.getBaseUrl(context, user)), getDeviceParams(), getAuthHeaders(user, authToken)
        )
    }

    fun putImage(context: Context, user: UserData?, authToken: String, photo: ByteArray, visibility: PhotoVisibility): IAMNetworkResponse? {
        val headers = getAuthHeaders(user, authToken)
        // Visibility travels as a header because the request body is the raw photo bytes.
        headers[IAMConstants.PICTURE_VISIBILITY] = visibility.value
        return NetworkingUtil.getInstance(context)?.put(URLUtils.getProfilePhotoUpdateUrl(context, user), headers, photo)
    }

    fun updateTimeZone(context: Context, user: UserData, authToken: String, params: JSONObject): IAMNetworkResponse {
        return NetworkingUtil.getInstance(context)?.put(URLUtils.getProfileUrl(context, user), getAuthHeaders(user, authToken), params)
            ?: failedResponse()
    }

    /**
     * Asks whether the device is verified for the push token; a rejected password token leads to
     * one re-authentication and retry.
     */
    fun checkDeviceVerificationStatus(user: UserData, authToken: String, context: Context, fcmToken: String, callback: DeviceVerificationStatusCallback, isRetry: Boolean) {
        val params = HashMap<String, String>()
        params[IAMConstants.DEVICE_VERIFY_TOKEN] = fcmToken
        params[IAMConstants.DEVICE_TYPE] = IAMConstants.DEVICE_TYPE_ANDROID
        // Blocking post to the verification path of the user's own accounts base URL.
        val response = NetworkingUtil.getInstance(context)?.post(
            URLUtils.getDeviceVerificationURL(user.accountsBaseURL), params, getAuthHeaders(user, authToken)
        )
        val json = response?.response
        when {
            // A transport failure, an unsuccessful response or an empty body all go to the error
            // reporter, which receives the response even when it is null.
            response == null || !response.isSuccess || json == null -> DeviceVerificationErrorReporter(callback, response).run()
            // Only a status equal to success counts as verified; any other status goes to the
            // status handler together with this handler, the token, the push token and the retry
            // flag.
            json.optString(IAMConstants.STATUS) == IAMConstants.SUCCESS -> callback.deviceVerified()
            else -> DeviceVerificationStatusHandler(json, callback, isRetry, context, user, this, authToken, fcmToken).run()
        }
    }

    /**
     * Revokes the refresh token on the server; the listener hears the outcome.
     */
    fun revoke(user: UserData, refreshToken: String, listener: IAMOAuth2SDK.OnLogoutListener?) {
        val params = HashMap<String, String>()
        params[IAMConstants.TOKEN] = refreshToken
        // Without a listener from the caller, the outcome is only logged.
        val target = listener ?: object : IAMOAuth2SDK.OnLogoutListener {
            override fun onLogoutSuccess() = Log.d("Refresh token revoked")
            override fun onLogoutFailed() = Log.d("Refresh token not revoked")
        }
        // The same adapter is passed as both the success and the error listener of the request.
        val adapter = AccountsHandlerListenerAdapter(target)
        // Sends the refresh token as a parameter of a GET request with the common headers only; no
        // authorization header is added.
        NetworkingUtil.getInstance(context)?.get(
            URLUtils.getRevokeURL(user.accountsBaseURL), params, Util.getHeaderParam(context), adapter, adapter
        )
    }

    fun getAuthTokenForGoogleNative(authCode: String): IAMNetworkResponse? {
        // Starts from the device parameters and adds the provider, the one-time code and the
        // client id; the configured base URL is used and no authorization header is sent.
        val params = getDeviceParams()
        params[IAMConstants.PROVIDER] = IAMConstants.GOOGLE
        params[IAMConstants.PARAM_CODE] = authCode
        params[IAMConstants.CLIENT_ID] = IAMConfig.getInstance().cid
        return NetworkingUtil.getInstance(context)?.post(
            URLUtils.getGoogleNativeSignInURL(IAMConfig.getInstance().baseUrl), params, Util.getHeaderParam(context)
        )
    }

    /**
     * Trades the Google server auth code for a sign-in token, then opens the sign-in page with it.
     */
    fun getAuthTokenForGoogleNative(activity: Activity, callback: GoogleNativeSignInCallback?, authCode: String) {
        // GlobalScope is not tied to the activity's lifecycle; the fetch runs on the IO dispatcher
        // and the result is handled on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                GoogleNativeAuthTokenFetcher(this@AccountsHandler, authCode).run()
            }
            // The exchange still runs when there is no callback; its result is then dropped.
            if (callback == null) return@launch
            if (response == null) {
                callback.onTokenFetchFailed(IAMErrorCodes.iam_network_response_error)
            } else {
                GoogleNativeAuthResponseTask(this@AccountsHandler, activity, callback, response).run()
            }
        }
    }

    /**
     * Checks run in order: transport failure or empty body first, then a server status other than
     * success, which is mapped from the error field.
     */
    fun handleIAMNetworkResponse(activity: Activity, callback: GoogleNativeSignInCallback, response: IAMNetworkResponse) {
        val json = response.response
        if (!response.isSuccess || json == null) {
            // apply sets the trace on the enum constant itself, so every reference to that
            // constant sees it until it is set again.
            callback.onTokenFetchFailed(response.iamErrorCodes.apply { trace = response.exception })
            return
        }
        if (json.optString(IAMConstants.STATUS) != IAMConstants.SUCCESS) {
            callback.onTokenFetchFailed(Util.getErrorCode(json.optString(IAMConstants.JSON_ERROR)))
            return
        }
        // The sign-up flag is set before the page opens, so the callback knows whether the Google
        // account is new.
        callback.setGoogleSignUpUser(json.optString(IAMConstants.GNS_SIGN_UP_STATUS) == IAMConstants.GNS_SIGN_UP_USER)
        val authToken = json.optString(IAMConstants.TOKEN)
        GlobalScope.launch(Dispatchers.Main) {
            // The URL is built inside the main-thread coroutine, which passes its own scope, and
            // is then opened in a custom tab.
            val url = GoogleNativeOAuthUrl(this@AccountsHandler, activity, authToken)(this)
            OAuthChromeTabLauncher(activity, url).run()
        }
    }

    /**
     * The sign-in page for the Google sign-in token; the custom tab adds the state.
     */
    fun getOAuthTokenForGoogleNative(activity: Activity, authToken: String): String {
        // Uses the configured base URL and init scopes, passes null as the third argument, and
        // adds the token and the Google provider as extra parameters.
        return URLUtils.getLoginURL(
            IAMConfig.getInstance().baseUrl, IAMConfig.getInstance().initScopes, null,
            mapOf(IAMConstants.TOK to authToken, IAMConstants.PROVIDER to IAMConstants.GOOGLE)
        )
    }

    companion object {
        /**
         * Created lazily inside the synchronized getInstance.
         */
        private var accountsHandler: AccountsHandler? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AccountsHandler {
            // Keeps the application context when there is one, so the instance does not hold an
            // activity; the first caller's context is used from then on.
            return accountsHandler ?: AccountsHandler(context.applicationContext ?: context).also { accountsHandler = it }
        }

        @JvmStatic
        fun handleLogoutResponse(listener: IAMOAuth2SDK.OnLogoutListener, response: IAMResponse) {
            // Only a status of success counts; an error status or a missing field reports failure.
            if (response.jsonResponse.optString(IAMConstants.STATUS) == IAMConstants.SUCCESS) {
                listener.onLogoutSuccess()
            } else {
                listener.onLogoutFailed()
            }
        }

        @JvmStatic
        fun handleLogoutError(listener: IAMOAuth2SDK.OnLogoutListener, error: VolleyError) {
            // The Volley error is logged before the listener hears about the failure.
            LogUtil.sendLogs(error)
            listener.onLogoutFailed()
        }
    }
}
