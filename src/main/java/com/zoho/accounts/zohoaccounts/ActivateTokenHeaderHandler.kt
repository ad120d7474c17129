/*
 * After the request headers are fetched, posts a verification request with new_verify set to the
 * handshake activation-token URL under the current user's accounts base URL. The response, with
 * the FCM token and handshake id, then goes to the SDK's sendActivatedTokenToApp. If fetching the
 * headers fails, the error goes to the SDK's static token callback instead.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivateTokenHeaderHandler(
    private val handshakeId: String,
    private val sdk: IAMOAuth2SDKImpl,
    private val fcmToken: String
) : HeaderHandler {
    override fun onHeaderFetchComplete(headers: MutableMap<String, String>) {
        val data = HashMap<String, String>()
        data["new_verify"] = "true"
        // SSO accounts also get the configured client id as X-Client-Id, added to the same map
        // that is posted.
        if(IAMOAuth2SDKImpl.currentUserData != null && IAMOAuth2SDKImpl.currentUserData!!.isSSOAccount){
            headers["X-Client-Id"] = IAMConfig.getInstance().cid
        }
        val activationTokenForHandShakeUrl: String = URLUtils.getActivationTokenForHandShakeUrl(
            IAMOAuth2SDKImpl.currentUserData!!.accountsBaseURL, handshakeId
        )
        val isMainThread = Util.isMainThread()
        var response: IAMNetworkResponse?
        if (isMainThread) {
            // Post off the main thread, then deliver the result back on it
            GlobalScope.launch(Dispatchers.IO) {
                // If NetworkingUtil gives no instance, response stays null and is still passed on.
                response =
                    NetworkingUtil.getInstance(sdk.mContext)
                        ?.post(activationTokenForHandShakeUrl, data, headers)
                withContext(Dispatchers.Main) {
                    sdk.sendActivatedTokenToApp(fcmToken, handshakeId, response)
                }
            }
        } else {
            // Off the main thread the post blocks the caller, and sendActivatedTokenToApp runs on
            // that same thread.
            response =
                NetworkingUtil.getInstance(sdk.mContext)
                    ?.post(activationTokenForHandShakeUrl, data, headers)
            sdk.sendActivatedTokenToApp(fcmToken, handshakeId, response)
        }
    }

    override fun onHeaderFetchFailed(errorCode: IAMErrorCodes) {
        val tokenCallback: IAMTokenCallback? = IAMOAuth2SDKImpl.tokenCallback

        // With no callback set, the failure is dropped.
        tokenCallback?.onTokenFetchFailed(errorCode)

    }
}
