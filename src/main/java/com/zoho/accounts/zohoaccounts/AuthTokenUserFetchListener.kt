/*
 * Turns the result of a user-data fetch into a login: on success the user data is tagged with the
 * location meta and passed, with the tokens and client secret, to the SDK's add-and-login step; on
 * failure the error goes to the optional callback.
 */
package com.zoho.accounts.zohoaccounts

class AuthTokenUserFetchListener(private val locationMeta:String,
                                 private val impl:IAMOAuth2SDKImpl,
                                 private val refreshToken:String,
                                 private val accessToken:InternalIAMToken,
                                 private val clientSec:String,
                                 private val callback:IAMTokenCallback?):UserData.UserFetchListener {
    override fun onFailed(errorCode: IAMErrorCodes) {

        if(null != callback) {
            callback.onTokenFetchFailed(errorCode)
        }
    }

    override fun onSuccess(userData: UserData) {

        // Set before the hand-off so the user data given to checkAddAndLoginUser already carries
        // it.
        userData.setLocationMeta(locationMeta)
        impl.checkAddAndLoginUser(userData, refreshToken, accessToken,clientSec, callback, "Others")
    }

}
