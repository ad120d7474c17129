/*
 * Fetches OAuth access tokens for a signed-in user, either from the app's database (refreshing
 * with the stored refresh token) or, for SSO accounts, from Android AccountManager entries held on
 * the SSO package's account. getToken is the public entry: it moves off the main thread when
 * needed, calls internalNewGetToken and hands the result to sendTokenToApp. Both paths check the
 * stored token, check again inside the shared monitor, and only then refresh over the network
 * while holding reentrantLock. The methods that do the refresh release that lock before they
 * return. A single instance is kept in the companion, which also holds the DBHelper used for token
 * writes.
 */
package com.zoho.accounts.zohoaccounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.database.sqlite.SQLiteException

import com.zoho.accounts.zohoaccounts.LogUtil.sendLogs
import com.zoho.accounts.zohoaccounts.TokenUtil.getMilliSecondsRemaining
import com.zoho.accounts.zohoaccounts.TokenUtil.isSameAppSignatures
import com.zoho.accounts.zohoaccounts.TokenUtil.offSetIfNeeded
import com.zoho.accounts.zohoaccounts.URLUtils.getIAMOAuthTokenURL
import com.zoho.accounts.zohoaccounts.Util.getErrorCode
import com.zoho.accounts.zohoaccounts.Util.getHeaderParam
import com.zoho.accounts.zohoaccounts.Util.isMainThread
import com.zoho.accounts.zohoaccounts.database.TokenTable
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil

import java.util.concurrent.locks.ReentrantLock

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the two locks that callers synchronize on, so they coordinate only when every caller uses
 * the one instance returned by getInstance.
 */
class TokenHandler(private val context: Context) {

    /**
     * Held across a network refresh. It is taken in getSSOTokenFromSSOKit and
     * refreshNewAccessToken, and refreshAccessTokenInServer expects it to be held on entry and
     * unlocks it itself. Lock and unlock therefore sit in different methods, so any new return
     * path must unlock exactly once. Because the lock is reentrant, each lock call needs its own
     * unlock.
     */
    private val reentrantLock: ReentrantLock = ReentrantLock()

    /**
     * Monitor for the double-checked refresh in internalNewGetToken and getTokenFromSSOAccount. A
     * thread that finds the token stale waits here and then checks again, so only the first waiter
     * calls the server and later ones read the stored result.
     */
    private val lock = Any()

    /**
     * Converts every TokenTable row of the given type into an InternalIAMToken, keeping the user's
     * table order, and returns an empty list when none match. handleDuplicateRefreshToken uses it
     * to gather all stored client secrets.
     */
    private fun getAllTokens(user: ZohoUser, tokenType: String): MutableList<InternalIAMToken> {
        val iamTokenList: MutableList<InternalIAMToken> = java.util.ArrayList()
        val tokenTableList = getTokenTablesFromUserWithToken(user, tokenType)
        for (i in tokenTableList.indices) {
            val iamToken = InternalIAMToken(
                tokenTableList[i].token, tokenTableList[i].expiry, tokenTableList[i].scopes, tokenTableList[i].type, tokenTableList[i].ZUID, tokenTableList[i].apiDomain
            )
            iamTokenList.add(iamToken)
        }
        return iamTokenList
    }

    /**
     * Refreshes an SSO user's access token against the accounts server, using the refresh token,
     * client id and secret stored as AccountManager auth tokens on the SSO account, then saves the
     * result on that account. The app signature check runs before the lock, so a failed check
     * returns without locking. After the lock is taken, every return releases reentrantLock.
     */
    private fun getSSOTokenFromSSOKit(
        user: ZohoUser,
        forWMS: Boolean,
        scopes: String,
        forceRefresh: Boolean,
        clientPackageName: String,
        forPhotoFetch: Boolean
    ): IAMToken {

        var error: IAMErrorCodes
        val userData = user.user

        if (!isSameAppSignatures(context)) {
            error = IAMErrorCodes.app_signature_failed
            error.trace = Throwable(error.description)
            return IAMToken(error)
        }

        reentrantLock.lock()

        // Check again under the lock: a thread that waited here while another refreshed finds the
        // fresh token and skips the network call.
        if (isValidSSOToken(userData, forceRefresh, forWMS)) {
            val token: IAMToken = getTokenFromAccountManager(userData, forWMS)
            reentrantLock.unlock()
            return token
        }

        val iamOAuth2SDK = IAMOAuth2SDKImpl.getInstance(context)
        val urlHeaders: HashMap<String, String> = getHeaderParam(context)
        // Photo fetch requests leave out the client id header; all other requests carry the
        // configured cid.
        if (!forPhotoFetch) {
            urlHeaders["X-Client-Id"] = IAMConfig.getInstance().cid
        }
        urlHeaders["x_mobileapp_migrated_s2"] = "true"

        val accountManager = AccountManager.get(context)
        val account: Account? =
            TokenUtil.getAccountFromAccountManager(context, IAMConfig.getInstance().ssoPackageName, userData.email)

        // Without the SSO account nothing can be refreshed, so the local user record is removed
        // and a no-user error is returned.
        if (account == null) {
            TokenUtil.deleteAndRemoveUser(context, user)
            reentrantLock.unlock()
            error = Util.getNoUserErrorCode("No ssoAccount available in account manager - getSSOTokenFromSSOKit")
            return IAMToken(error)
        }

        val refreshToken = accountManager.peekAuthToken(account, "refresh_token")
        var client_id = accountManager.peekAuthToken(account, "client_id")
        // peekAuthToken returns null when nothing is stored for that type; both null and empty
        // values fall back to the fixed client id below.
        if (client_id == null || client_id == "") {
            client_id = "YOUR_SSO_CLIENT_ID"
        }

        // post  params
        val postParams: HashMap<String, String> = HashMap()
        postParams["client_id"] = client_id
        postParams["grant_type"] = "refresh_token"
        val client_secret = accountManager.peekAuthToken(account, "client_secret")
        postParams["client_secret"] = client_secret
        postParams["refresh_token"] = refreshToken
        postParams["scope"] = scopes
        val ZUID = userData.ZUID
        // mzuid is sent only when the ZUID is non-empty.
        if(ZUID.isNotEmpty()) {
            postParams["mzuid"] = ZUID
        }

        try {
            val responseData: IAMNetworkResponse? = NetworkingUtil.getInstance(context)?.post(
                getIAMOAuthTokenURL(iamOAuth2SDK.getAccountsBaseURL(user.userData)),
                postParams,
                urlHeaders
            )
            if (responseData!!.isSuccess) {
                val response = responseData.response
                if (response.has("access_token")) {
                    // Store the new access token and its expiry time in the account manager
                    val apiDomain = response.optString("api_domain")
                    val access_token = response.optString("access_token")
                    // Expiry is the current time in milliseconds plus the server's expires_in
                    // value, e.g. now 1000000 plus expires_in 3600000 gives 4600000.
                    val time_to_expire = (System.currentTimeMillis() + response.optLong("expires_in")).toString()
                    val tokenJSON = JSONObject()
                    tokenJSON.put("token", access_token)
                    tokenJSON.put("scope", scopes)
                    // The token is saved as JSON holding the token and the scopes it was issued
                    // for, under the auth-token type clientPackageName; hasSSOTokenExpired later
                    // compares that scope with the user's current scopes. The next call stores the
                    // expiry as account user data, keyed by the access token string itself.
                    accountManager.setAuthToken(account, clientPackageName, tokenJSON.toString())
                    accountManager.setUserData(account, access_token, time_to_expire)
                    // A device id sent by the server is saved only when none is stored yet, so an
                    // existing id is never overwritten.
                    if (response.has("deviceId")) {
                        val deviceID = DeviceIDHelper.getDeviceId(context)
                        if (deviceID == null) {
                            val deviceIdFromServer = response.optString("deviceId")
                            DeviceIDHelper.setDeviceId(context, deviceIdFromServer)
                        }
                    }
                    reentrantLock.unlock()
                    // The returned expiry goes through offSetIfNeeded with the WMS flag, while the
                    // value saved on the account above does not.
                    val token = InternalIAMToken(response.optString("access_token"), offSetIfNeeded(System.currentTimeMillis() + response.optLong("expires_in"), forWMS).toLong(), iamOAuth2SDK.getUser(ZUID)?.currScopes, "AT", user.user.ZUID, apiDomain)
                    return IAMToken(token)
                } else {
                    // A response without access_token is an error; if the response names no error,
                    // NETWORK_ERROR's name is used. invalid_mobile_code removes the user and then
                    // still reaches the generic error branch below.
                    val error = if (response.has("error")) response.optString("error") else IAMErrorCodes.NETWORK_ERROR.getName()
                    if (error == IAMErrorCodes.invalid_mobile_code.getName()) {
                        TokenUtil.deleteAndRemoveUser(context, user)
                    }
                    // unconfirmed_user and inactive_refreshtoken return the extra token sent by
                    // the server (unc_token or inc_token) together with the matching error code.
                    if (error == IAMErrorCodes.unconfirmed_user.getName()) {
                        val uncToken = response.optString("unc_token")
                        reentrantLock.unlock()
                        return IAMToken(uncToken, getErrorCode(error))
                    } else if (error == IAMErrorCodes.inactive_refreshtoken.getName()) {
                        val incToken = response.optString("inc_token")
                        reentrantLock.unlock()
                        return IAMToken(incToken, getErrorCode(error))
                    } else {
                        val errorCode = getErrorCode(error)
                        errorCode.trace = Throwable(error)
                        reentrantLock.unlock()
                        return IAMToken(errorCode)
                    }
                }
            } else {
                // A failed request carries its own error code, and the transport exception, if
                // any, becomes its trace.
                val errorCode = responseData.iamErrorCodes
                errorCode?.trace = responseData.exception
                reentrantLock.unlock()
                return IAMToken(errorCode)
            }
        } catch (e: Exception) {
            sendLogs(e, context)
            reentrantLock.unlock()
            val userValue = getErrorCode(e)
            return IAMToken(userValue)
        }
    }

    /**
     * Reads this package's stored SSO token. The !! expects the account to exist.
     * getSSOTokenFromSSOKit calls this only after isValidSSOToken returned true, and a missing
     * account cannot give true there because it throws inside that method's try.
     */
    private fun getTokenFromAccountManager(user: UserTable, forWMS: Boolean): IAMToken {
        val ssoKitAccount: Account? = TokenUtil.getAccountFromAccountManager(context, IAMConfig.getInstance().ssoPackageName, user.email)
        val accountManager = AccountManager.get(context)
        val tokenJSON = accountManager.peekAuthToken(ssoKitAccount, context.packageName)
        return getTokenFromAccountManagerString(user, tokenJSON, ssoKitAccount!!, accountManager, forWMS)
    }

    /**
     * Takes the token field from the stored JSON and pairs it with the time left from
     * getMilliSecondsRemaining, passed through offSetIfNeeded for WMS. Malformed JSON is logged
     * and returned as an error token rather than thrown.
     */
    private fun getTokenFromAccountManagerString(
        user: UserTable,
        tokenJSON: String,
        ssoKitAccount: Account,
        accountManager: AccountManager,
        forWMS: Boolean
    ): IAMToken {
        try {
            val token = JSONObject(tokenJSON).optString("token")
            val secondsRemaining = getMilliSecondsRemaining(context, ssoKitAccount, accountManager, token)
            val remainingTime: Long = offSetIfNeeded(secondsRemaining, forWMS).toLong()
            return IAMToken(token, remainingTime, user.ZUID)
        } catch (e: JSONException) {
            sendLogs(e, context)
            val userValue = getErrorCode(e)
            return IAMToken(userValue)
        }
    }

    /**
     * Builds the result from the user's cached token, or from the DB copy when nothing is cached;
     * callers reach this only after isValidToken accepted that same token.
     */
    private fun getTokenFromDB(user: ZohoUser, forWMS: Boolean): IAMToken {
        val internalIAMToken = user.getCachedTokenIfPresentOrGetFromDB(context, forWMS)
        return IAMToken(internalIAMToken, forWMS, user.user.ZUID)
    }

    /**
     * SSO branch of internalNewGetToken. It serves the token this package stored on the SSO
     * account while that token is valid, and otherwise refreshes it through getSSOTokenFromSSOKit.
     */
    private fun getTokenFromSSOAccount(user: ZohoUser, forceRefresh: Boolean, forWMS: Boolean, forPhotoFetch: Boolean): IAMToken {
        val userData = user.user

        // Get data related to user account created
        val ssoKitAccount: Account? = TokenUtil.getAccountFromAccountManager(context, IAMConfig.getInstance().ssoPackageName, userData.email)
        // A missing account, or one whose name differs from the stored email, means the local user
        // no longer matches; that user is removed and a no-user error is returned.
        if (ssoKitAccount == null || ssoKitAccount.name != userData.email) {
            TokenUtil.deleteAndRemoveUser(context, user)
            return IAMToken(Util.getNoUserErrorCode("No ssoAccount available in account manager or email mismatch - internalGetToken"))
        }

        // Check for the token stored for this package
        val accountManager = AccountManager.get(context)
        val tokenJSON = accountManager.peekAuthToken(ssoKitAccount, context.packageName)

        if (isValidSSoToken(userData, tokenJSON, forceRefresh, ssoKitAccount, accountManager, forWMS)) {
            // isValidSSoToken is true only for a non-null tokenJSON, which makes the !! hold.
            return getTokenFromAccountManagerString(userData, tokenJSON!!, ssoKitAccount, accountManager, forWMS)
        }

        // No valid token stored, fetch a new access token from the server
        // If there is already any token fetch request going on, Force other requests to wait
        synchronized(lock) {
            // Read again inside the monitor, because another thread may have stored a fresh token
            // while this one waited.
            val newTokenJSON = accountManager.peekAuthToken(ssoKitAccount, context.packageName)
            if (isValidSSoToken(userData, newTokenJSON, forceRefresh, ssoKitAccount, accountManager, forWMS)) {
                return getTokenFromAccountManagerString(userData, newTokenJSON, ssoKitAccount, accountManager, forWMS)
            } else {
                // The package name passed as clientPackageName is the same auth-token type read
                // above, so the next lookup finds the refreshed token.
                return getSSOTokenFromSSOKit(
                    user,
                    forWMS,
                    user.user.currentScopes,
                    forceRefresh,
                    context.packageName,
                    forPhotoFetch
                )
            }
        }
    }

    /**
     * Returns the first TokenTable row of the given type, or null if the user has none.
     */
    private fun getTokenTableFromUserWithToken(user: ZohoUser, tokenType: String): TokenTable? {
        val iterator: Iterator<TokenTable> = user.tokenTable.iterator()
        while (iterator.hasNext()) {
            val temp = iterator.next()
            if (temp.type == tokenType) {
                return temp
            }
        }
        return null
    }

    /**
     * Works like getTokenTableFromUserWithToken but keeps every matching row in table order, so
     * duplicates of one type are all returned.
     */
    private fun getTokenTablesFromUserWithToken(user: ZohoUser, tokenType: String): MutableList<TokenTable> {
        val allTokenType = ArrayList<TokenTable>()
        for (i in 0 until user.tokenTable.size) {
            if (user.tokenTable[i].type == tokenType) {
                allTokenType.add(user.tokenTable[i])
            }
        }
        return allTokenType
    }

    /**
     * Recovery for a user whose DB holds more than one client secret (type CS). It tries each
     * secret in order with the caller's refresh parameters, overwriting client_secret in the
     * caller's params map. The first reply with an access token clears all stored tokens for the
     * ZUID and writes back the new access token, the RT row's token and the secret that worked. A
     * failed or tokenless reply moves on to the next secret. With zero or one secret, or when
     * every secret fails, the current user is logged out and a no-user error is returned.
     * Exceptions here are not caught.
     */
    private fun handleDuplicateRefreshToken(
        user: ZohoUser,
        params: HashMap<String, String>,
        urlHeaders: HashMap<String, String>,
        forWMS: Boolean
    ): IAMToken {
        val iamOAuth2SDK = IAMOAuth2SDKImpl.getInstance(context)
        val refreshToken = getIamTokenFromUserWithToken(user, "RT")

        val allCS = getAllTokens(user, "CS")
        if (allCS.size > 1) {
            for (i in allCS.indices) {
                val client_secret = allCS[i].token
                params["client_secret"] = client_secret

                val responseData = NetworkingUtil.getInstance(context)?.post(
                    getIAMOAuthTokenURL(iamOAuth2SDK.getAccountsBaseURL(
                        iamOAuth2SDK.getUser(user.user.ZUID)
                    )),
                    params,
                    urlHeaders
                )

                if (responseData!!.isSuccess) {
                    val response = responseData.response
                    if (response.has("access_token")) {
                        val apiDomain = response.optString("api_domain")
                        dbHelper?.deleteAllToken(user.user.ZUID)

                        // Add access token
                        iamOAuth2SDK.addAccessToken(
                            user.user.ZUID,
                            iamOAuth2SDK.currentUser!!.currScopes,
                            response.optString("access_token"),
                            System.currentTimeMillis() + response.optLong("expires_in"),
                            apiDomain
                        )
                        // Scopes for the rewritten rows come from the SDK's current user, not from
                        // the user argument.
                        iamOAuth2SDK.setRefreshToken(
                            user.user.ZUID, refreshToken.token,
                            iamOAuth2SDK.currentUser!!.currScopes
                        )
                        iamOAuth2SDK.setClientSecret(user.user.ZUID, allCS[i].token)

                        val token = InternalIAMToken(
                            response.optString("access_token"),
                            offSetIfNeeded(System.currentTimeMillis() + response.optLong("expires_in"), forWMS).toLong(),
                            iamOAuth2SDK.getUser(user.user.ZUID)?.currScopes,
                            "AT",
                            user.user.ZUID,
                            apiDomain
                        )
                        return IAMToken(token)
                    }
                }
            }
        }
        iamOAuth2SDK.logoutAndRemoveCurrentUser(null)
        val error = Util.getNoUserErrorCode("No refresh token available in DB - invalid_client_secret")
        return IAMToken(error)
    }

    /**
     * Treats an SSO token as expired when there is no stored JSON, when it cannot be parsed, or
     * when too little time is left: under 420000 for WMS and under 60000 otherwise, as reported by
     * getMilliSecondsRemaining. For example, 300000 remaining counts as expired for WMS but still
     * valid for other callers. Null or parse errors are logged and count as expired, so the caller
     * refreshes instead of failing.
     */
    private fun hasSSOTokenExpired(context: Context, userData: UserTable, account: Account, accountManager: AccountManager, tokenJSON: String?, wms: Boolean): Boolean {
        var oAuthData: JSONObject? = null
        try {
            // A stored token issued for other scopes than the current ones counts as expired
            if (tokenJSON != null) {
                oAuthData = JSONObject(tokenJSON)
            }
            if (oAuthData != null) {

                val scope = oAuthData.optString("scope")
                return if (userData.currentScopes == scope) {
                    val token = oAuthData.optString("token")
                    if (wms) {
                        getMilliSecondsRemaining(context, account, accountManager, token).toLong() < 420000L
                    } else {
                        getMilliSecondsRemaining(context, account, accountManager, token).toLong() < 60000L
                    }
                } else {
                    true
                }
            } else {
                return true
            }
        } catch (npe: NullPointerException) {
            sendLogs(npe, context)
            return true
        } catch (e: JSONException) {
            sendLogs(e, context)
            return true
        }
    }

    /**
     * Central lookup used by getToken. Restricted users are refused first. SSO users go through
     * getTokenFromSSOAccount, and only that branch dereferences forPhotoFetch, so null is accepted
     * only for non-SSO users. Other users get the DB token when isValidToken accepts it, and
     * otherwise a refresh guarded by the monitor.
     */
    internal fun internalNewGetToken(user: ZohoUser, forceRefresh: Boolean, forWMS: Boolean, forPhotoFetch: Boolean?): IAMToken {
        if (user.isRestrictedUser(context)) {
            return IAMToken(IAMErrorCodes.UNAUTHORISED_USER)
        }
        if (user.user.isSsoAccount == true) {
            return getTokenFromSSOAccount(user, forceRefresh, forWMS, forPhotoFetch!!)
        } else {
            if (isValidToken(user, forceRefresh, forWMS)) {
                return getTokenFromDB(user, forWMS)
            } else {
                // If there is already any token fetch request going on, Force other requests to wait
                synchronized(lock) {
                    // Second check after entering the monitor: if the thread that held it finished
                    // a refresh, this one returns the stored token.
                    if (isValidToken(user, forceRefresh, forWMS)) {
                        return getTokenFromDB(user, forWMS)
                    } else {
                        return refreshNewAccessToken(user, forWMS, forceRefresh)
                    }
                }
            }
        }
    }

    /**
     * A token counts as expired when a refresh is forced, whatever its stored expiry, or when
     * hasExpired reports it for the given WMS flag.
     */
    private fun isTokenExpired(forceRefresh: Boolean, forWMS: Boolean, authTokenFromDB: InternalIAMToken): Boolean {
        val isExpired = (forceRefresh
                || authTokenFromDB.hasExpired(forWMS))
        return isExpired
    }

    /**
     * Looks up the SSO account and its stored token and delegates to isValidSSoToken. Any
     * exception, including a missing account hitting the !!, is logged and yields false, so the
     * caller goes on to a refresh.
     */
    private fun isValidSSOToken(user: UserTable, forceRefresh: Boolean, forWMS: Boolean): Boolean {
        var isValid = false
        val ssoKitAccount: Account? = TokenUtil.getAccountFromAccountManager(context, IAMConfig.getInstance().ssoPackageName, user.email)
        val accountManager = AccountManager.get(context)
        try {
            val tokenJSON = accountManager.peekAuthToken(ssoKitAccount, context.packageName)
            isValid = isValidSSoToken(user, tokenJSON, forceRefresh, ssoKitAccount!!, accountManager, forWMS)
        } catch (e: Exception) {
            sendLogs(e, context)
        }
        return isValid
    }

    /**
     * Valid only when token JSON exists, no refresh is forced and hasSSOTokenExpired says false.
     * The null check comes first, so hasSSOTokenExpired is skipped for a missing token.
     */
    private fun isValidSSoToken(user: UserTable, tokenJSON: String?, forceRefresh: Boolean, ssoKitAccount: Account, accountManager: AccountManager, forWMS: Boolean): Boolean {
        return (tokenJSON != null && forceRefresh == false && hasSSOTokenExpired(context, user, ssoKitAccount, accountManager, tokenJSON, forWMS) == false)
    }

    /**
     * The configured isFR flag forces a refresh on every call, in addition to the caller's flag.
     * The cached or DB token must be non-null here, since the !! throws otherwise.
     */
    private fun isValidToken(user: ZohoUser, fr: Boolean, forWMS: Boolean): Boolean {
        val forceRefresh = IAMConfig.getInstance().isFR || fr
        val authTokenFromDB = user.getCachedTokenIfPresentOrGetFromDB(context, forWMS)
        return isTokenExpired(forceRefresh, forWMS, authTokenFromDB!!) == false
    }

    /**
     * Posts the refresh grant to the accounts token URL. The caller must already hold
     * reentrantLock, and every return below unlocks it. A new access token is written to the AT
     * row, and then invalidateCache is called on the user before the token is returned.
     */
    private fun refreshAccessTokenInServer(user: ZohoUser, forWMS: Boolean, refreshToken: String): IAMToken {
        val iamOAuth2SDK = IAMOAuth2SDKImpl.getInstance(context)
        // Query parameters
        val params = HashMap<String, String>()
        params["client_id"] = IAMConfig.getInstance().cid
        params["client_secret"] = iamOAuth2SDK.internalGetClientSecret(user.user.ZUID)
        params["refresh_token"] = refreshToken
        params["grant_type"] = "refresh_token"
        params["mzuid"] = user.user.ZUID
        params["x_mobileapp_migrated"] = "YES"

        val urlHeaders: HashMap<String, String> = Util.getHeaderParam(context)
        // The unconfirmed-token header is added only when forceOpenUnconfirmedUser returns true.
        if (IAMOAuth2SDKImpl.getInstance(context).forceOpenUnconfirmedUser()) {
            urlHeaders["X-MOBILE-UNCONFIRMED-TOKEN"] = "true"
        }

        try {
            val  responseData = NetworkingUtil.getInstance(context)?.post(getIAMOAuthTokenURL(iamOAuth2SDK.getAccountsBaseURL(user.userData)), params, urlHeaders)

            if (responseData!!.isSuccess) {
                val response = responseData.response
                if (response.has("access_token")) {
                    val apiDomain = response.optString("api_domain")
                    dbHelper?.updateToken(
                        user.user.ZUID,
                        "AT",
                        response.optString("access_token"),
                        System.currentTimeMillis() + response.optLong("expires_in"),
                        apiDomain
                    )
                    user.invalidateCache()

                    if (response.has("deviceId")){
                        val deviceID = DeviceIDHelper.getDeviceId(context)
                        if (deviceID == null) {
                            val deviceIdFromServer = response.optString("deviceId")
                            DeviceIDHelper.setDeviceId(context, deviceIdFromServer)
                        }
                    }

                    // This releases the lock that refreshNewAccessToken took before calling here.
                    reentrantLock.unlock()
                    val token = InternalIAMToken(response.optString("access_token"), offSetIfNeeded(System.currentTimeMillis() + response.optLong("expires_in"), forWMS).toLong(), user.user.currentScopes, "AT", user.user.ZUID, apiDomain)
                    return IAMToken(token)
                } else {
                    // Maps errors the same way as getSSOTokenFromSSOKit, except that
                    // invalid_client_secret releases the lock and retries with every stored client
                    // secret through handleDuplicateRefreshToken.
                    val error = if (response.has("error")) response.optString("error") else IAMErrorCodes.NETWORK_ERROR.getName()
                    if (error == IAMErrorCodes.invalid_mobile_code.getName()) {
                        TokenUtil.deleteAndRemoveUser(context, user)
                    }
                    if (error == IAMErrorCodes.unconfirmed_user.getName()) {
                        reentrantLock.unlock()
                        val uncToken = response.optString("unc_token")
                        return IAMToken(uncToken, getErrorCode(error))
                    } else if (error == IAMErrorCodes.invalid_client_secret.getName()) {
                        reentrantLock.unlock()
                        return handleDuplicateRefreshToken(user, params, urlHeaders, forWMS)
                    }
                    val errorCode = getErrorCode(error)
                    errorCode.trace = Throwable(error)
                    reentrantLock.unlock()
                    return IAMToken(errorCode)
                }
            } else {
                val errorCode = responseData.iamErrorCodes
                errorCode?.trace = responseData.exception
                reentrantLock.unlock()
                return IAMToken(errorCode)
            }
        } catch (se: SQLiteException) {
            sendLogs(se, context)
            reentrantLock.unlock()
            // to handle duplicate rt
            return handleDuplicateRefreshToken(user, params, urlHeaders, forWMS)
        } catch (e: Exception) {
            // Any other failure, including a null NetworkingUtil result hitting the !!, is
            // reported as NETWORK_ERROR with the exception attached as its trace.
            sendLogs(e, context)
            val userValue = IAMErrorCodes.NETWORK_ERROR
            userValue.trace = e
            reentrantLock.unlock()
            return IAMToken(userValue)
        }
    }

    /**
     * Refresh path for non-SSO users, run inside the monitor. With no refresh token the user is
     * removed and a no-user error is returned. Otherwise reentrantLock is taken and the token is
     * checked a third time. A valid token is returned after unlocking, and a stale one goes to
     * refreshAccessTokenInServer, which releases the lock.
     */
    private fun refreshNewAccessToken(user: ZohoUser, forWMS: Boolean, forceRefresh: Boolean): IAMToken {
        val refreshToken = user.getRefreshToken(context)
        if (refreshToken != null) {
            reentrantLock.lock()
            if (isValidToken(user, forceRefresh, forWMS)) {
                val token = IAMToken(user.getCachedTokenIfPresentOrGetFromDB(context, forWMS), forWMS, user.user.ZUID)
                reentrantLock.unlock()
                return token
            } else {
                return refreshAccessTokenInServer(user, forWMS, refreshToken)
            }
        } else {
            TokenUtil.deleteAndRemoveUser(context, user)
            val error = Util.getNoUserErrorCode("No refresh token available in DB - refreshAccessToken")
            return IAMToken(error)
        }
    }

    /**
     * Tokens with OK status go straight to the callback; any other status is passed, with the
     * user's data and the callback, to the SDK's handleInvalidToken.
     */
    internal fun sendTokenToApp(user: ZohoUser, token: IAMToken, callback: IAMTokenCallback) {
        if (token.status == IAMErrorCodes.OK) {
            callback.setCalledAndTokenComplete(token)
        } else {
            IAMOAuth2SDK.getInstance(context).handleInvalidToken(user.userData, token, callback)
        }
    }

    /**
     * Wraps the first stored row of the given type. With no such row it returns a token that has a
     * null value and expiry -1 and carries only the type, so the result is never null.
     */
    fun getIamTokenFromUserWithToken(zohoUser: ZohoUser, type: String): InternalIAMToken {
        val tokenTable = getTokenTableFromUserWithToken(zohoUser, type)
        return if (tokenTable != null) {
            InternalIAMToken(tokenTable.token,
                tokenTable.expiry,
                tokenTable.scopes,
                tokenTable.type, tokenTable.ZUID, tokenTable.apiDomain)
        } else {
            InternalIAMToken(null, -1, null, type)
        }
    }

    companion object {

        /**
         * Shared DB helper for token writes. The ?. calls on it skip the write while it is null,
         * which lasts until getInstance has run once.
         */
        var dbHelper : DBHelper? = null
        private var tokenHandler: TokenHandler? = null

        /**
         * Creates the handler on the first call and keeps the context given then; later calls
         * return the same instance but reset dbHelper from the context they pass.
         */
        @JvmStatic
        fun getInstance(context: Context) : TokenHandler {
            if (tokenHandler == null) {
                tokenHandler = TokenHandler(context)
            }
            dbHelper = DBHelper.getInstance(context)
            return tokenHandler!!
        }
    }

    /**
     * Public entry point. On the main thread the lookup runs on the IO dispatcher inside a
     * GlobalScope coroutine, and the callback is invoked on the main dispatcher. On any other
     * thread the lookup and the callback both run synchronously on the calling thread.
     */
    fun getToken(
        callback: IAMTokenCallback,
        zohoUser: ZohoUser,
        forceRefresh: Boolean,
        forWMS: Boolean, forPhotoFetch: Boolean) {
        try {
            if (isMainThread()) {
                GlobalScope.launch {
                    try {
                        val deferredToken = async(Dispatchers.IO) {
                            // runCatching captures failures from the lookup, and getOrThrow
                            // rethrows them in the outer coroutine, where they are logged and
                            // reported through onTokenFetchFailed on the main dispatcher.
                            runCatching { internalNewGetToken(zohoUser, forceRefresh, forWMS, forPhotoFetch) }
                        }
                        val token = deferredToken.await().getOrThrow()
                        withContext(Dispatchers.Main) {
                            sendTokenToApp(zohoUser, token, callback)
                        }
                    } catch (exception: Exception) {
                        withContext(Dispatchers.Main) {
                            sendLogs(exception, context)
                            callback.onTokenFetchFailed(getErrorCode(exception))
                        }
                    }
                }
            } else {
                sendTokenToApp(zohoUser, internalNewGetToken(zohoUser, forceRefresh, forWMS, forPhotoFetch), callback)
            }
        } catch (exception: Exception) {
            sendLogs(exception, context)
            val error = getErrorCode(exception)
            callback.onTokenFetchFailed(error)
        }
    }
}
