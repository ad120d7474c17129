package com.zoho.accounts.zohoaccounts.utils

import com.zoho.accounts.zohoaccounts.IAMToken

/**
 * Decides the user's fate after a token check: logged out, or kept with the error token.
 */
interface CheckAndLogoutCallBack {
    fun logoutUser()
    fun retainUser(error: IAMToken)
}
