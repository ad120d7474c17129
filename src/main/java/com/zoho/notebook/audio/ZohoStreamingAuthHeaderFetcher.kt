/*
 * Builds the request headers for an authenticated audio stream. fetchHeaders asks for an OAuth
 * token for the current account's ZUID. A usable token is passed to
 * buildAuthenticatedStreamingHeaders and the map goes to onSuccess. A blank token or a failed
 * fetch calls onFailure instead. The companion object exposes one shared instance and a static
 * shortcut for calling it.
 */
package com.zoho.notebook.audio

import android.text.TextUtils
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.mediaplayer.StreamingAuthHeaderFetcher
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_sync.sync.util.SyncUtils
import java.net.URI
import java.util.LinkedHashMap
import java.util.Locale

class ZohoStreamingAuthHeaderFetcher : StreamingAuthHeaderFetcher {

    override fun fetchHeaders(
        streamUrl: String,
        onSuccess: (Map<String, String>) -> Unit,
        onFailure: () -> Unit
    ) {
        val accountUtil = AccountUtil()
        accountUtil.getOAuthToken(accountUtil.getZUID(), object : ExtendedIamCallback(){
            override fun onTokenFetchComplete(token: IAMToken) {
                // A null token becomes empty, so it takes the blank-token failure path.
                val authToken = token.token ?: ""
                if (authToken.isBlank()) {
                    onFailure()
                    return
                }
                onSuccess(buildAuthenticatedStreamingHeaders(accountUtil, authToken, streamUrl))
            }

            override fun onTokenFetchFailed(errorCodes: IAMErrorCodes) {
                onFailure()
            }
        })
    }

    internal fun buildAuthenticatedStreamingHeaders(
        accountUtil: AccountUtil,
        authToken: String,
        streamUrl: String?
    ): Map<String, String> {
        // The map keeps insertion order: user agent, platform, fixed version strings, then
        // optional MDM token, early-access cookie and Authorization.
        val headers = LinkedHashMap<String, String>()
        headers[HEADER_USER_AGENT] = SyncUtils.userAgentString
        headers[HEADER_PLATFORM] = PLATFORM_ANDROID
        headers[HEADER_VERSION_NO] = VERSION_NO
        headers[HEADER_VERSION_CODE] = VERSION_CODE
        val mdmToken = accountUtil.getMDMAuthToken()
        if (!TextUtils.isEmpty(mdmToken)) {
            headers[HEADER_MDM_TOKEN] = mdmToken
        }
        if (accountUtil.isEarlyAccessUser) {
            headers[HEADER_COOKIE] = EARLY_ACCESS_COOKIE
        }
        if (shouldAttachOAuthToken(streamUrl, authToken)) {
            // The header value has the form "Zoho-oauthtoken <token>".
            headers[HEADER_AUTHORIZATION] = String.format("Zoho-oauthtoken %s", authToken)
        }
        return headers
    }

    // The OAuth token is only sent to Zoho hosts, or when no stream URL is known.
    private fun shouldAttachOAuthToken(streamUrl: String?, authToken: String): Boolean {
        if (authToken.isBlank()) {
            return false
        }
        if (streamUrl.isNullOrBlank()) {
            return true
        }
        // A URL that fails to parse, or one without a host such as a relative path, never gets the
        // token.
        val host = try {
            URI(streamUrl).host
        } catch (e: Exception) {
            null
        } ?: return false
        val labels = host.lowercase(Locale.ROOT).trimEnd('.').split('.')
        // A zoho-style label must not be the first label. It must be followed either by one final
        // label, or by two labels where the last has two letters. For example, "media.zoho.com"
        // and "files.zoho.co.uk" match. "zoho.com" does not, since its label is at index 0, and
        // neither does "a.zoho.example.org".
        return labels.indices.any { i ->
            i >= 1 &&
                    (labels[i] == "zoho" || labels[i] == "zohocloud" || labels[i] == "localzoho") &&
                    (i == labels.size - 2 || (i == labels.size - 3 && labels.last().length == 2))
        }
    }

    companion object {
        /**
         * A single instance is shared by getInstance and fetchAuthHeaders. The class constructor
         * itself is still public.
         */
        private val Instance = ZohoStreamingAuthHeaderFetcher()

        @JvmStatic
        fun getInstance(): ZohoStreamingAuthHeaderFetcher {
            return Instance
        }

        @JvmStatic
        fun fetchAuthHeaders(
            streamUrl: String,
            onSuccess: (Map<String, String>) -> Unit,
            onFailure: () -> Unit
        ) {
            getInstance().fetchHeaders(streamUrl, onSuccess, onFailure)
        }

        private const val HEADER_USER_AGENT = "User-Agent"
        private const val HEADER_PLATFORM = "X-PLATFORM"
        private const val HEADER_VERSION_NO = "X-VERSION-NO"
        private const val HEADER_VERSION_CODE = "X-VERSION-CODE"
        private const val VERSION_NO = "6.9.5"
        private const val VERSION_CODE = "2518"
        private const val PLATFORM_ANDROID = "Android"
        private const val HEADER_MDM_TOKEN = "X-MDM-Token"
        private const val HEADER_COOKIE = "Cookie"
        private const val EARLY_ACCESS_COOKIE = "ZN_BU=1"
        private const val HEADER_AUTHORIZATION = "Authorization"
    }
}
