/*
 * Passes the user, token and callback unchanged to sendTokenToAppForCheckAndLogout, adding no
 * logic of its own.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

internal fun IAMOAuth2SDKImpl.checkAndLogoutCoroutine(
    user: UserData,
    token: IAMToken,
    checkAndLogoutCallBack: CheckAndLogoutCallBack
) {
    sendTokenToAppForCheckAndLogout(
        user,
        token,
        checkAndLogoutCallBack
    )
}
