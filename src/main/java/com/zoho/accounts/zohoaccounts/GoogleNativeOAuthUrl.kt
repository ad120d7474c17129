package com.zoho.accounts.zohoaccounts

import android.app.Activity

import kotlinx.coroutines.CoroutineScope

// Coroutine block that resolves the Google native OAuth url through the handler.
internal class GoogleNativeOAuthUrl(private val handler: AccountsHandler, private val activity: Activity, private val authToken: String) {
    /**
     * The scope parameter is never used, and the result is whatever the handler returns for this
     * activity and token.
     */
    suspend operator fun invoke(scope: CoroutineScope): String {
        return handler.getOAuthTokenForGoogleNative(activity, authToken)
    }
}
