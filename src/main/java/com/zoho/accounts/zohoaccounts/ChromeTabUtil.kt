package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Starts the custom tab activity, or shows a signed-in page straight in a custom tab.
 */
class ChromeTabUtil {

    fun startActivityOfChromeTab(intent: Intent, context: Context?) {
        context?.startActivity(intent)
    }

    fun launchWebView(context: Context?, url: String, urlFor: Int) {
        if (context == null) return
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }
}
