/*
 * Wraps a token callback around a profile update: errors in the update response are reported as a
 * failure, otherwise the new time zone is saved on the user, who is made active, before the token
 * passes through.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

import org.json.JSONObject

class ProfileUpdateCallback(
    private val iamNetworkResponse: IAMNetworkResponse?,
    private val callback: IAMTokenCallback?,
    private val currentUser: UserData,
    private val timeZone: String?,
    private val impl: IAMOAuth2SDKImpl
) : IAMTokenCallback() {
    override fun onTokenFetchComplete(iamToken: IAMToken?) {

        iamNetworkResponse?.response?.let { response ->

            if (response.has("errors")) {
                // Only the first entry in errors is read; its message picks the error code and
                // becomes the trace.
                val errorString: String = response.optJSONArray("errors")
                    ?.get(0)
                    .let { it as JSONObject }
                    .optString("message")

                val mIAMErrorCodes = Util.getErrorCode(errorString)
                mIAMErrorCodes.trace = Throwable(errorString)

                callback?.onTokenFetchFailed(mIAMErrorCodes)
                // Returning here skips the time-zone update, so currentUser keeps its old zone.
                return
            }
        }

        currentUser.timeZone = timeZone

        impl.updateActiveUser(currentUser)

        IAMOAuth2SDKImpl.currentUserData?.updateTimeZone(impl.mContext)

        callback?.onTokenFetchComplete(iamToken!!)

    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
        callback?.onTokenFetchFailed(errorCode)
    }

    override fun onTokenFetchInitiated() {
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchInitiated()
    }

}
