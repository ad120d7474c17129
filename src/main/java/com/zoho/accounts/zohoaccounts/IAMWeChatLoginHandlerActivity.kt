package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.os.Bundle

/**
 * Receives the app's return from the WeChat sign-in and completes it like any sign-in redirect.
 */
open class IAMWeChatLoginHandlerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IAMOAuth2SDK.getInstance(this).handleRedirection(this)
    }
}
