/*
 * Fetches user info once a token is available, wrapping the listener so the fetched user is stored
 * before the caller is told; token failures go straight to the caller's listener.
 */
package com.zoho.accounts.zohoaccounts

internal class UpdateUserInfoTokenCallback(private val impl: IAMOAuth2SDKImpl, private val location: String, private val baseURL: String, private val isSSOAccount: Boolean, private val user: UserData, private val userFetchListener: UserData.UserFetchListener) : IAMTokenCallback() {


    /**
     * Left empty, so the listener gets no notice when the fetch starts.
     */
    override fun onTokenFetchInitiated() {

    }

    override fun onTokenFetchComplete(iamToken: IAMToken) {
        val updateUserInfoFetchListener=UpdateUserInfoFetchListener(user,impl,userFetchListener)
        impl.fetchUserInfo(iamToken.token, location, baseURL, isSSOAccount,updateUserInfoFetchListener)
    }

    override fun onTokenFetchFailed(error: IAMErrorCodes) {
     userFetchListener.onFailed(error)
    }

}
