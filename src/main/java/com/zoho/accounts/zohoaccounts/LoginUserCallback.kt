/*
 * Wraps an app's token callback: on a successful fetch for an SSO account it first marks that user
 * signed in, then forwards every event to the wrapped callback when present.
 */
package com.zoho.accounts.zohoaccounts

import org.jetbrains.annotations.Nullable

class LoginUserCallback(private val callback: IAMTokenCallback?, private val userData: UserData, private val impl: IAMOAuth2SDKImpl) : IAMTokenCallback() {
    override fun onTokenFetchComplete(@Nullable iamToken: IAMToken?) {
        if(userData.isSSOAccount) {
            DBHelper.getInstance(impl.mContext).updateIsUserSignedIn(userData.zuid, 1)
            // Read again after the update, so currentUser carries the new signed-in flag.
            impl.currentUser = DBHelper.getInstance(impl.mContext).getUser(userData.zuid)
        }
        callback?.onTokenFetchComplete(iamToken)
    }

    override fun onTokenFetchFailed(@Nullable iamErrorCodes: IAMErrorCodes?) {
        callback?.onTokenFetchFailed(iamErrorCodes)
    }

    override fun onTokenFetchInitiated() {
        callback?.onTokenFetchInitiated()
    }
}
