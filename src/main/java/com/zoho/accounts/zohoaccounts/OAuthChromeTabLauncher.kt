package com.zoho.accounts.zohoaccounts

import android.app.Activity

/** Opens a Chrome Custom Tab for the given URL. */
internal class OAuthChromeTabLauncher(private val activity: Activity, private val url: String) {
    fun run() {
        // The literal 2 and true are passed unchanged to startChromeTabActivity.
        IAMOAuth2SDKImpl.getInstance(activity)
            .startChromeTabActivity(url, 2, true)
    }
}
