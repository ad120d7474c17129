/*
 * Builds the accounts and profile server URLs the SDK calls, as strings. Most methods append a
 * fixed path to a base URL the caller passes in, and getBaseUrl supplies that base. The sign-in,
 * sign-up, add-scope and confirmation pages share appendOAuthParams, which reads the client id and
 * redirect URL from IAMConfig, so IAMConfig must be set up first. getProfileBaseUrl derives the
 * profile host from the same base.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.net.Uri
import com.zoho.accounts.zohoaccounts.constants.IAMConstants
import com.zoho.accounts.zohoaccounts.constants.PhotoSize

/**
 * Endpoints of the accounts server, built on the user's accounts base URL or the configured one.
 */
object URLUtils {
    /**
     * Every mobile endpoint below is this path appended to the base URL.
     */
    private const val MOBILE_PATH = "/oauth/v2/mobile"

    @JvmStatic
    fun getBaseUrl(context: Context?, userData: UserData?): String {
        // A null userData, or one whose accountsBaseURL is null, falls back to the configured base
        // URL.
        return userData?.accountsBaseURL ?: IAMConfig.getInstance().baseUrl
    }

    /**
     * The base is inserted as given, so it should not end in a slash, since every path here starts
     * with one.
     */
    @JvmStatic
    fun getIAMOAuthTokenURL(baseUrl: String?): String = "$baseUrl/oauth/v2/token"

    @JvmStatic
    fun getRevokeURL(baseUrl: String?): String = "$baseUrl/oauth/v2/token/revoke"

    @JvmStatic
    fun getAuthToOAuthURL(baseUrl: String?): String = "$baseUrl/oauth/v2/token/internal/authtooauth"

    @JvmStatic
    fun getUserInfoURL(baseUrl: String?): String = "$baseUrl/oauth/user/info"

    /**
     * The sign-in page; params are added to the query as they are given. Without a state the
     * custom tab adds one.
     */
    @JvmStatic
    fun getLoginURL(baseUrl: String?, scopes: String?, state: String?, params: Map<String, String>?): String {
        return appendOAuthParams("$baseUrl$MOBILE_PATH/auth", scopes, state, params)
    }

    /**
     * The custom sign-up page when one is given, otherwise the sign-in page opened on sign-up.
     */
    @JvmStatic
    fun getSignUpURL(baseUrl: String?, customSignUpURL: String?, scopes: String?, state: String?, params: Map<String, String>?): String {
        // The caller's map is copied so the use-case entry can be added without changing it. This
        // entry replaces any USE_CASE value the caller passed.
        val signUpParams = HashMap<String, String>(params ?: emptyMap())
        signUpParams[IAMConstants.USE_CASE] = IAMConstants.PRESENT_SIGNUP_SCREEN
        // A custom sign-up URL gets the same OAuth query parameters as the built-in page.
        return appendOAuthParams(customSignUpURL ?: "$baseUrl$MOBILE_PATH/auth", scopes, state, signUpParams)
    }

    @JvmStatic
    fun getAddScopeURL(baseUrl: String?, enhancementToken: String, scopes: String?, state: String?): String {
        // The enhancement token is the only extra parameter added after the OAuth ones.
        return appendOAuthParams("$baseUrl$MOBILE_PATH/addscope", scopes, state, mapOf(IAMConstants.ENHANCEMENT_SCOPE to enhancementToken))
    }

    @JvmStatic
    fun getUserConfirmationURL(baseUrl: String?, uncToken: String?, state: String?): String {
        // No scope is sent. A null uncToken still adds unc_token, with an empty value.
        return appendOAuthParams("$baseUrl$MOBILE_PATH/${IAMConstants.USER_CONFIRMED}", null, state, mapOf("unc_token" to (uncToken ?: "")))
    }

    /**
     * Query order is scope when given, then the five fixed OAuth values, then state, then params
     * in the map's iteration order. Uri.Builder encodes each value and keeps duplicates, so a
     * params key equal to a fixed key appears twice.
     */
    private fun appendOAuthParams(url: String, scopes: String?, state: String?, params: Map<String, String>?): String {
        val builder = Uri.parse(url).buildUpon()
        scopes?.let { builder.appendQueryParameter(IAMConstants.SCOPE, it) }
        builder.appendQueryParameter(IAMConstants.CLIENT_ID, IAMConfig.getInstance().cid)
            .appendQueryParameter(IAMConstants.REDIRECT_URI, IAMConfig.getInstance().redirectUrl)
            .appendQueryParameter(IAMConstants.RESPONSE_TYPE, IAMConstants.PARAM_CODE)
            .appendQueryParameter(IAMConstants.ACCESS_TYPE, IAMConstants.ACCESS_TYPE_OFFLINE)
            .appendQueryParameter(IAMConstants.NEW_MOBILE_PAGE, IAMConstants.TRUE)
        state?.let { builder.appendQueryParameter(IAMConstants.STATE, it) }
        params?.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }

    @JvmStatic
    fun getEnhancementTokenURL(baseUrl: String?): String = "$baseUrl$MOBILE_PATH/token/enhancement"

    @JvmStatic
    fun getGoogleNativeSignInURL(baseUrl: String?): String = "$baseUrl$MOBILE_PATH/nativesignin"

    @JvmStatic
    fun getLaunchSyncURL(baseUrl: String?): String = "$baseUrl$MOBILE_PATH/launchsync"

    @JvmStatic
    fun getDeviceDetailsURL(baseUrl: String?): String = "$baseUrl$MOBILE_PATH/device"

    @JvmStatic
    fun getDeviceVerificationURL(baseUrl: String?): String = "$baseUrl$MOBILE_PATH/device/verify"

    /**
     * handshakeId goes into the path without encoding.
     */
    @JvmStatic
    fun getActivationTokenForHandShakeUrl(baseUrl: String?, handshakeId: String): String =
        "$baseUrl$MOBILE_PATH/handshake/$handshakeId/activate"

    @JvmStatic
    fun getRemoteLoginKey(baseUrl: String?): String = "$baseUrl$MOBILE_PATH/remotelogin"

    @JvmStatic
    fun getJwtTokenUrl(baseUrl: String?): String = "$baseUrl$MOBILE_PATH/jwt"

    /**
     * sessionToken is placed in the path as is, without encoding.
     */
    @JvmStatic
    fun getPushVerifyURL(baseUrl: String?, sessionToken: String): String = "$baseUrl$MOBILE_PATH/push/$sessionToken"

    /**
     * Posted to with the action; answers a temp token that opens a signed-in web page.
     */
    @JvmStatic
    fun getTempTokenForPresentingWebPage(baseUrl: String?): String = "$baseUrl$MOBILE_PATH/websession/token"

    @JvmStatic
    fun getWebPageUrlWithTempToken(baseUrl: String?, tempToken: String?): String {
        return Uri.parse("$baseUrl$MOBILE_PATH/websession").buildUpon()
            .appendQueryParameter(IAMConstants.TEMP_TOKEN, tempToken)
            .build().toString()
    }

    @JvmStatic
    fun getOpenWebPageURL(baseUrl: String?, tempToken: String?, endPoint: String?, extraParams: Map<String, String>?): String {
        // Built on the websession URL, so temp_token comes first, then serviceurl, then the
        // extras, each encoded as a query value.
        val builder = Uri.parse(getWebPageUrlWithTempToken(baseUrl, tempToken)).buildUpon()
            .appendQueryParameter("serviceurl", endPoint)
        extraParams?.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }

    @JvmStatic
    fun getOpenReAuthPageURL(baseUrl: String?, tempToken: String?, actionId: String?, endPoint: String?, extraParams: Map<String, String>?): String {
        // The extras are copied so ACTION_ID can be added without touching the caller's map. A
        // non-null actionId replaces any ACTION_ID already in the extras.
        val params = HashMap<String, String>(extraParams ?: emptyMap())
        actionId?.let { params[IAMConstants.ACTION_ID] = it }
        return getOpenWebPageURL(baseUrl, tempToken, endPoint, params)
    }

    /**
     * Returns only a path with no host, so the caller has to join it to a base URL.
     */
    @JvmStatic
    fun getReAuthURL(): String = "$MOBILE_PATH/${IAMConstants.RE_AUTH}"

    @JvmStatic
    fun getAddSecondaryMailURL(): String = "$MOBILE_PATH/${IAMConstants.ADD_SECONDARY_EMAIL}"

    @JvmStatic
    fun getCloseAccountURL(): String = "$MOBILE_PATH/${IAMConstants.CLOSE_ACCOUNT}"

    /**
     * Passing null user data means the configured base URL is always used here.
     */
    @JvmStatic
    fun getPrivacyPolicyUrl(context: Context): String = "${getBaseUrl(context, null)}/privacy-policy"

    @JvmStatic
    fun getMicsNotificationURL(context: Context, userData: UserData, queryParams: Map<String, String>): String {
        // Each entry in queryParams is appended in iteration order and encoded by Uri.Builder.
        val builder = Uri.parse("${getBaseUrl(context, userData)}$MOBILE_PATH/mics/notification").buildUpon()
        queryParams.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }

    @JvmStatic
    fun getProfileUrl(context: Context, userData: UserData): String = "${getProfileBaseUrl(context, userData)}/api/v1/user/self/profile"

    @JvmStatic
    fun getPhotoUrl(context: Context, photoSize: PhotoSize?, userData: UserData): String {
        // The user's zuid goes into the path. photo_size is the enum constant's name, and a null
        // size falls back to original.
        return Uri.parse("${getProfileBaseUrl(context, userData)}/api/v1/user/${userData.zuid}/photo").buildUpon()
            .appendQueryParameter("photo_size", (photoSize ?: PhotoSize.original).name)
            .build().toString()
    }

    @JvmStatic
    fun getProfilePhotoUpdateUrl(context: Context, userData: UserData?): String = "${getProfileBaseUrl(context, userData)}/api/v1/user/self/photo"

    /**
     * The profile server sits beside the accounts server: "accounts." in the host becomes
     * "profile."; a host without it serves both.
     */
    @JvmStatic
    fun getProfileBaseUrl(context: Context?, userData: UserData?): String {
        return getBaseUrl(context, userData).replaceFirst("://accounts.", "://profile.")
    }
}
