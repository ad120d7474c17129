/*
 * Turns the result of a logout check into calls on the shared token callback; nothing happens when
 * that callback is null.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

class RedirectionLogoutCallBack: CheckAndLogoutCallBack {
    override fun logoutUser(){
        // Logout is reported as a completed fetch whose token carries close_account.
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchComplete(IAMToken(IAMErrorCodes.close_account))
    }
    override fun retainUser(error: IAMToken){
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchFailed(error.status)
    }
}
