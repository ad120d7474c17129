/*
 * Opens account web pages in an already signed-in state by trading the user's credentials for a
 * short-lived temporary token. The pages are adding a secondary email, re-authentication, closing
 * the account and a general web session. Each public entry point first notifies the callback's
 * onTokenFetchInitiated. It then builds a JSON request holding an action and a redirect URI and
 * hands it to a private launcher. The launcher fetches the token on Dispatchers.IO inside
 * GlobalScope, then switches to Dispatchers.Main to open the page. The token goes into a URL shown
 * in ChromeTabActivity, a supplied WebView or ChromeTabUtil's web view; a failed fetch goes to
 * onTokenFetchFailed.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.Intent
import android.webkit.WebView

import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

/**
 * getInstance builds the instance on its first call and returns that same object afterwards; the
 * class has no fields, so every caller shares only its methods.
 */
class WebSessionHandler {
    companion object  {
        private var mInstance: WebSessionHandler? = null


        fun getInstance(): WebSessionHandler {
            if (mInstance == null) {
                mInstance = WebSessionHandler()
            }
            return mInstance!!
        }
    }

    /**
     * Starts from the user's new header, then adds X-Client-Id and Util's header params; putAll
     * runs last, so any matching key from Util's params replaces an earlier value. A null context
     * throws at the !! on the next line.
     */
    private suspend fun getHeaderForTempToken(mContext: Context?, userData: UserData): MutableMap<String, String> {
        val iamoAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(mContext!!)
        val header = iamoAuth2SDKImpl.getNewHeader(userData)
        val cid = IAMConfig.getInstance().cid
        header["X-Client-Id"] = cid
        val headerParam = Util.getHeaderParam(mContext)
        header.putAll(headerParam)
        return header
    }

    /**
     * Appends a state value from setAndGetStateForRedirection(context, -1) to the configured
     * redirect URL; the context must not be null.
     */
    private fun getRedirectUrl(context: Context?): String {
        val redirect_url = IAMConfig.getInstance().redirectUrl
        return redirect_url + "?state=" + IAMOAuth2SDK.getInstance(context).setAndGetStateForRedirection(context!!, -1)
    }

    /**
     * Posts {"token": requestObject} to the temp-token URL and wraps the outcome in an IAMToken,
     * either a token or an error code. An invalid header set skips the network call and returns
     * invalid_authtoken.
     */
    private suspend fun getTempToken(
        mContext: Context?, userData: UserData,
        requestObject: JSONObject, shouldSaveTokeToDb:Boolean
    ): IAMToken {
        // The base URL comes from IAMOAuth2SDKImpl.currentUserData, while the headers come from
        // the userData argument.
        val tempUrl = URLUtils.getTempTokenForPresentingWebPage(
            URLUtils.getBaseUrl(mContext, IAMOAuth2SDKImpl.currentUserData)
        )
        val headerObj = JSONObject()
        headerObj.put("token", requestObject)
        val iamoAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(mContext!!)
        val headers = getHeaderForTempToken(mContext, userData)
        var iamToken : IAMToken? = null
        if (Util.isValidHeader(headers)) {
            val networkingUtil = NetworkingUtil.getInstance(mContext)
            val networkResponse = networkingUtil?.post(
                tempUrl, headerObj.toString(),
                headers
            )
            val responseJSON = networkResponse!!.response
            // All four checks must pass: a transport success, a "message" key, no "errors" key,
            // and a status_code other than "500". Anything else falls through to the error mapping
            // below.
            if (networkResponse.isSuccess && responseJSON!!.has("message") && !responseJSON.has("errors") &&
                (responseJSON.optString("status_code") != "500")
            ) {

                val tempToken = responseJSON.optString("message")
                // The expiry is four minutes after the request; a request at 10:00 yields an
                // expiry of 10:04, in epoch milliseconds.
                val now = Calendar.getInstance(Locale.ENGLISH)
                now.add(Calendar.MINUTE, 4) // token valid upto
                // The token is stored under the user's zuid only when the caller asks, so forced
                // fetches are never persisted.
                if(shouldSaveTokeToDb)
                    iamoAuth2SDKImpl.addWebTempToken(
                        userData.zuid,
                        tempToken,
                        now.timeInMillis
                    )

                val internalIAMToken = InternalIAMToken(tempToken, now.timeInMillis, "-1")
                iamToken = IAMToken(internalIAMToken)

            } else {
                // No parsed body means a transport-level failure: the response's own error code is
                // used, or null_pointer_exception when it has none, with the exception attached as
                // trace.
                if (responseJSON == null) {
                    val errorCodes = networkResponse.iamErrorCodes?:IAMErrorCodes.null_pointer_exception
                    errorCodes.trace = networkResponse.exception
                    iamToken = IAMToken(errorCodes)
                } else if (responseJSON.has("errors") && IAMErrorCodes.invalid_external_url.getDescription() ==
                        responseJSON.optString("message")
                ) {
                    // The trace is set on the IAMErrorCodes constant itself before it is wrapped.
                    IAMErrorCodes.invalid_external_url.trace = Throwable("Temp Token not available")
                    iamToken = IAMToken(IAMErrorCodes.invalid_external_url)
                } else {
                    IAMErrorCodes.temp_token_not_available.trace =
                        Throwable("Temp Token not available")
                    iamToken = IAMToken(IAMErrorCodes.temp_token_not_available)
                }
            }
        } else {
            IAMErrorCodes.invalid_authtoken.setTrace(Throwable("Invalid header"))
            iamToken = IAMToken(IAMErrorCodes.invalid_authtoken)
        }
        return iamToken!!
    }

    private fun getTempTokenAndGetUrlToOpenAuthorizedSession(
        mContext: Context?, userData: UserData,
        requestObject: JSONObject,
        callback: IAMTokenCallback?,
        webView: WebView?, additionalHttpHeaders:Map<String, String>?
    ) {

        // The network call runs on the IO dispatcher and the page loads on Main; the token is
        // never stored here, so each web session fetches a fresh one.
        GlobalScope.launch(Dispatchers.IO) {
            // Load heavy operations in background thread
            val iamToken = getTempToken(mContext, userData, requestObject, false)
            withContext(Dispatchers.Main) {
                // Display data on UI
                openWebSessionUrlWithTempToken(mContext, iamToken, callback, webView,additionalHttpHeaders)
            }

        }

    }

    private fun getTempTokenAndOpenAuthorizedSession(
        mContext: Context?,
        userData: UserData,
        requestObject: JSONObject,
        endPointForWebSession: String,
        callback: IAMTokenCallback?,
        shouldForceFetchToken: Boolean, extraParams: HashMap<String, String>? = null
    ) {

        // Tries a stored "TT" token first. It is reused only if Util.isValidToken accepts it and
        // the caller did not force a fetch.
        GlobalScope.launch(Dispatchers.IO) {
            val internalIAMToken =
                getWebAccessToken(userData.zuid)
            val iamToken: IAMToken
            if (Util.isValidToken(internalIAMToken) && !shouldForceFetchToken) {
                withContext(Dispatchers.Main) {
                    openAuthorizedWebSession(
                        mContext,
                        endPointForWebSession,
                        IAMToken(internalIAMToken),
                        callback,
                        extraParams
                    )
                }
            } else {
                // A forced fetch does not save its token, while an unforced one does. So
                // closeAccount can reuse a stored token on a later call, but addSecondaryEmail
                // always asks the server.
                val shouldSaveTokenToDb = !shouldForceFetchToken
                iamToken = getTempToken(mContext, userData, requestObject, shouldSaveTokenToDb)
                withContext(Dispatchers.Main) {
                    openAuthorizedWebSession(
                        mContext,
                        endPointForWebSession,
                        iamToken,
                        callback,
                        extraParams
                    )
                }
            }
        }
    }

    private fun getTempTokenAndOpenReAuthAuthorizedSession(
        mContext: Context?,
        userData: UserData,
        requestObject: JSONObject,
        endPointForWebSession: String,
        callback: IAMTokenCallback?, actionId: String?
    ) {

        // Re-auth always fetches a fresh, unsaved token and never reads the stored one.
        GlobalScope.launch(Dispatchers.IO) {
            val iamToken =
                getTempToken(mContext, userData, requestObject, false)
            withContext(Dispatchers.Main) {
                openAuthorizedWebSessionReAuth(
                    mContext,
                    endPointForWebSession,
                    actionId,
                    iamToken,
                    callback
                )
            }
        }
    }

    /**
     * Reads the row for this zuid with the "TT" key from the SDK's database helper; the helper
     * must already exist, or the !! throws.
     */
    private fun getWebAccessToken(zuid: String?): InternalIAMToken? {
        val dbHelper = IAMOAuth2SDKImpl.dbHelper
        return dbHelper!!.getToken(zuid, "TT")
    }

    fun openAuthorizedWebSession(
        mContext: Context?, endPoint: String?,
        iamToken: IAMToken, callback: IAMTokenCallback?, extraParams: HashMap<String, String>?
    ) {
        // On success the callback is registered with IAMOAuth2SDKImpl before the tab starts, and
        // nothing is reported to it here. On failure the status goes straight to
        // onTokenFetchFailed.
        if (IAMErrorCodes.OK == iamToken.status) {
            IAMOAuth2SDKImpl.setTokenCallback(callback)
            val openWebPageURL = URLUtils.getOpenWebPageURL(
                URLUtils.getBaseUrl(mContext, IAMOAuth2SDKImpl.currentUserData),
                iamToken.token,
                endPoint,
                extraParams
            )
            openChromeTab(mContext, openWebPageURL)

        } else {
            if (callback != null) {
                callback.onTokenFetchFailed(iamToken.status)
            }
        }
    }

    fun openAuthorizedWebSessionReAuth(
        mContext: Context?, endPoint: String?, actionId: String?,
        iamToken: IAMToken, callback: IAMTokenCallback?
    ) {

        // Every re-auth page gets hide_change=true, whatever the caller passes.
        val extraParams = HashMap<String, String>()
        extraParams["hide_change"] = "true"

        if (IAMErrorCodes.OK == iamToken.status) {
            IAMOAuth2SDKImpl.setTokenCallback(callback)
            val openReAuthPageURL = URLUtils.getOpenReAuthPageURL(
                URLUtils.getBaseUrl(mContext, IAMOAuth2SDKImpl.currentUserData),
                iamToken.token, actionId, endPoint, extraParams
            )
            openChromeTab(mContext, openReAuthPageURL)
        } else {
            if (callback != null) {
                callback.onTokenFetchFailed(iamToken.status)
            }
        }
    }

    private fun openChromeTab(mContext: Context?, url: String) {
        // The intent carries the URL, a false state-parameter flag and the configured tab color.
        // FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an Activity.
        val intent = Intent(mContext, ChromeTabActivity::class.java)
        intent.putExtra("com.zoho.accounts.url", url)
        intent.putExtra("com.zoho.accounts.url.state.parameter", false)
        intent.putExtra("com.zoho.accounts.color", IAMConfig.getInstance().chromeTabColor)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ChromeTabUtil().startActivityOfChromeTab(intent, mContext)
    }

    fun openWebSessionUrlWithTempToken(
        mContext: Context?, iamToken: IAMToken,
        callback: IAMTokenCallback?,
        webView: WebView?, additionalHttpHeaders:Map<String, String>?
    ) {
        // Unlike the tab flows, success is reported through onTokenFetchComplete before the page
        // loads. The global builder is also switched to the custom web view.
        if (IAMErrorCodes.OK == iamToken.status) {
            if (callback != null) {
                callback.onTokenFetchComplete(iamToken)
            }
            val webPageUrlWithTempToken = URLUtils.getWebPageUrlWithTempToken(
                URLUtils.getBaseUrl(mContext, IAMOAuth2SDKImpl.currentUserData), iamToken.token
            )
            IAMConfig.Builder.getBuilder().shouldShowCustomWebView(true)
            // A caller-supplied WebView loads the URL, with the extra headers when given. Without
            // one, ChromeTabUtil.launchWebView opens it with -1.
            if (webView != null) {
                if (additionalHttpHeaders != null) {
                    webView.loadUrl(webPageUrlWithTempToken, additionalHttpHeaders)
                } else {
                    webView.loadUrl(webPageUrlWithTempToken)
                }
            } else {
                ChromeTabUtil().launchWebView(mContext, webPageUrlWithTempToken, -1)
            }
        } else {
            if (callback != null) {
                callback.onTokenFetchFailed(iamToken.status)
            }
        }
    }

    fun addSecondaryEmail(context: Context?, userData: UserData, callback: IAMTokenCallback, extraParams: HashMap<String, String>) {
        callback.onTokenFetchInitiated()

        val requestObject = JSONObject()
        requestObject.put("redirect_uri", getRedirectUrl(context))
        // If extraParams has no "action", put receives null, and org.json then removes the key
        // instead of storing it. The same extraParams are also passed on to build the page URL.
        requestObject.put("action", extraParams["action"])

        val endPointForWebSession = URLUtils.getAddSecondaryMailURL()
        // Passes true for a forced fetch, so no stored token is used or saved for this flow.
        getTempTokenAndOpenAuthorizedSession(context, userData, requestObject, endPointForWebSession, callback, true,extraParams)
    }

    @Throws(JSONException::class)
    fun callReAuth(
        context: Context?, userData: UserData, actionId: String?,
        callback: IAMTokenCallback?
    ) {
        if (callback != null) {
            callback.onTokenFetchInitiated()
        }

        // The redirect URI carries a fresh state value; actionId is not in the request and is only
        // added to the re-auth page URL.
        val requestObject = JSONObject()
        requestObject.put("action", "reauth")
        requestObject.put("redirect_uri", getRedirectUrl(context))

        val endPointForWebSession = URLUtils.getReAuthURL()
        getTempTokenAndOpenReAuthAuthorizedSession(
            context,
            userData,
            requestObject,
            endPointForWebSession,
            callback,
            actionId
        )
    }

    fun closeAccount(
        context: Context?, userData: UserData,
        callback: IAMTokenCallback?
    ) {
        if (callback != null) {
            callback.onTokenFetchInitiated()
        }

        val requestObject = JSONObject()
        requestObject.put("action", "close_account")
        requestObject.put("redirect_uri", getRedirectUrl(context))

        val endPointForWebSession = URLUtils.getCloseAccountURL()
        // Passes false, so a valid stored token may skip the network call, and a newly fetched one
        // is saved.
        getTempTokenAndOpenAuthorizedSession(context, userData, requestObject, endPointForWebSession,callback, false)
    }



    fun getAuthorisedWebSession(
        context: Context?, userData: UserData, url: String,
        callback: IAMTokenCallback?
        , webView: WebView?, additionalHttpHeaders:Map<String, String>?
    ) {
        if (callback != null) {
            callback.onTokenFetchInitiated()
        }

        val requestObject = JSONObject()
        requestObject.put("action", "websession")
        // Here the redirect URI is the caller's url as given, not the configured redirect URL with
        // a state value.
        requestObject.put("redirect_uri", url)
        getTempTokenAndGetUrlToOpenAuthorizedSession(
            context, userData, requestObject,
            callback, webView, additionalHttpHeaders
        )
    }

}
