/*
 * Turns the JSON error body of a device verification status check into either a callback error or
 * one retry. An invalid password token leads to reAuthenticate, whose success runs
 * checkDeviceVerificationStatus again with the retry flag set to true, so a second invalid token
 * on that retry ends with an error instead of looping.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Handles an error response from the device verification status API. When the
 * password token is invalid, the user is re-authenticated once and the check is
 * retried; otherwise an error is reported via the callback.
 */
internal class DeviceVerificationStatusHandler(
    private val apiResponse: JSONObject,
    private val callback: DeviceVerificationStatusCallback,
    private val isRetry: Boolean,
    private val context: Context,
    private val user: UserData,
    private val handler: AccountsHandler,
    private val authToken: String,
    private val fcmToken: String
) {
    fun run() {
        // Either field alone selects this branch; optString gives an empty string for a missing
        // key, so absent fields never match.
        if (apiResponse.optString("code") == "RA102" || apiResponse.optString("error") == "invalid_password_token") {
            // This is checked before isRetry, so with seamless enhancement on, no
            // re-authentication happens even on the first attempt.
            if (IAMConfig.getInstance().shouldSeamlessEnhanceScope()) {
                callback.onError(IAMErrorCodes.seamless_enhance_failed)
            } else if (isRetry) {
                val error = IAMErrorCodes.device_verification_failed
                error.setDescription("Stopped process to prevent infinite looping")
                callback.onError(error)
            } else {
                IAMOAuth2SDK.getInstance(context)
                    .reAuthenticate(user, null, object : IAMTokenCallback() {
                        override fun onTokenFetchInitiated() {}
                        override fun onTokenFetchComplete(oauthToken: IAMToken?) {
                            GlobalScope.launch {
                                // Passing true here is what stops the next invalid-token response
                                // from re-authenticating again.
                                handler.checkDeviceVerificationStatus(user, authToken, context, fcmToken, callback, true)
                            }
                        }
                        override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
                            // A null code from the token fetch becomes scope_enhancement_failed,
                            // so the callback always gets a value.
                            callback.onError(errorCode ?: IAMErrorCodes.scope_enhancement_failed)
                        }
                    })
            }
        } else if (apiResponse.optString("cause") == IAMErrorCodes.INVALID_OAUTHTOKEN.name) {
            callback.onError(IAMErrorCodes.INVALID_OAUTHTOKEN)
        } else {
            val error = IAMErrorCodes.device_verification_failed
            // The description prefers cause, then error, then the whole JSON text; for example, a
            // body with only error set to foo gets the description foo.
            if (apiResponse.has("cause")) {
                error.setDescription(apiResponse.getString("cause"))
            } else if (apiResponse.has("error")) {
                error.setDescription(apiResponse.getString("error"))
            } else {
                error.setDescription(apiResponse.toString())
            }
            callback.onError(error)
        }
    }
}
