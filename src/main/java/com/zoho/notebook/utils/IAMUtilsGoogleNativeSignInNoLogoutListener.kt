/*
 * Logout listener used for the No answer; it only records success or failure in both the debug log
 * and the accounts log.
 */
package com.zoho.notebook.utils

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.nb_core.log.Log

class IAMUtilsGoogleNativeSignInNoLogoutListener : IAMOAuth2SDK.OnLogoutListener {
    override fun onLogoutFailed() {
        Log.d("Notes", "Loggedout Diff User failed")
        Log.c("ACCOUNTS_LOGS", "Loggedout Diff User failed")
    }

    override fun onLogoutSuccess() {
        Log.d("Notes", "Loggedout Diff User")
        Log.c("ACCOUNTS_LOGS", "Loggedout Diff User")
    }
}
