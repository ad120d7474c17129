/*
 * Finishes login after a user fetch, holding the tokens and client secret login needs; failures go
 * to the SDK's failure handling under urlFor.
 */
package com.zoho.accounts.zohoaccounts

internal class FetchOauthAndLoginListener(
    private val locationMeta: String,
    private val sdk: IAMOAuth2SDKImpl,
    private val refreshToken: String,
    private val accessToken: InternalIAMToken,
    private val clientSecret: String,
    private val urlFor: String,
) : UserData.UserFetchListener {
    override fun onFailed(errorCode: IAMErrorCodes) {
        sdk.handleFailureTokenCallback(urlFor, errorCode)
    }

    override fun onSuccess(userData: UserData) {
        val user: UserData = userData
        user.setLocationMeta(locationMeta)
        // Login reports to the shared static tokenCallback, not a callback held here; launchSync
        // is called afterwards with the same access token.
        sdk.checkAddAndLoginUser(user, refreshToken, accessToken, clientSecret, IAMOAuth2SDKImpl.tokenCallback, urlFor)
        sdk.launchSync(IAMToken(accessToken))
    }
}
