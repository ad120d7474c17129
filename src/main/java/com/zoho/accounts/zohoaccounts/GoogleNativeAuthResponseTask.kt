/*
 * Hands a network response already fetched for Google native sign-in to AccountsHandler, together
 * with the activity and callback; run makes that single call and does nothing else.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

/**
 * Passes a fetched [IAMNetworkResponse] to the handler's response handling.
 */
internal class GoogleNativeAuthResponseTask(
    private val handler: AccountsHandler,
    private val activity: Activity,
    private val callback: GoogleNativeSignInCallback,
    private val iamNetworkResponse: IAMNetworkResponse
) {
    fun run() {
        handler.handleIAMNetworkResponse(activity, callback, iamNetworkResponse)
    }
}
