package com.zoho.accounts.zohoaccounts

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.gms.tasks.OnSuccessListener
import com.zoho.accounts.zohoaccounts.networking.IAMResponse
import com.zoho.accounts.zohoaccounts.networking.SuccessListener

/**
 * Listener that implements several callback interfaces for one target.
 * Each method casts the target and forwards to the matching handler.
 */
internal class AccountsHandlerListenerAdapter(private val target: Any) :
    SuccessListener, Response.ErrorListener, OnSuccessListener<Any?> {

    /**
     * The target must implement the listener for whichever callback fires; a mismatched target
     * throws ClassCastException here, not at construction.
     */
    override fun onErrorResponse(error: VolleyError) {
        AccountsHandler.handleLogoutError(target as IAMOAuth2SDK.OnLogoutListener, error)
    }

    override fun onSuccess(response: IAMResponse) {
        AccountsHandler.handleLogoutResponse(target as IAMOAuth2SDK.OnLogoutListener, response)
    }

    /**
     * Target is cast unchecked to a one-argument function; erasure means a wrong parameter type
     * fails later inside the handler.
     */
    override fun onSuccess(data: Any?) {
        GoogleSignInActivity.handleGoogleResult(data, target as Function1<Any?, Unit>)
    }
}
