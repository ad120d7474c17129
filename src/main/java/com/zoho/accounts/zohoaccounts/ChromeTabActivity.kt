package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.zoho.accounts.zohoaccounts.constants.IAMConstants
import com.zoho.accounts.zohoaccounts.constants.URLFor

/**
 * Opens an accounts page in a custom tab. The page ends in a redirect to the app, which finishes
 * this activity; coming back here without one counts as the user cancelling.
 */
class ChromeTabActivity : Activity() {
    private var isFirstResume = true
    private var urlFor = URLFor.OTHERS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IAMOAuth2SDK.chromeTabActivity = this
        urlFor = intent.getIntExtra(IAMConstants.EXTRA_URL_FOR, URLFor.OTHERS)
        var url = intent.getStringExtra(IAMConstants.EXTRA_URL)
        if (url == null) {
            finishActivityWithErrorCode(IAMErrorCodes.nodata)
            return
        }
        if (intent.getBooleanExtra(IAMConstants.STATE_PARAM_NEEDED, false)) {
            val state = IAMOAuth2SDK.getInstance(this).setAndGetStateForRedirection(this, urlFor)
            url = Uri.parse(url).buildUpon().appendQueryParameter(IAMConstants.STATE, state).build().toString()
        }
        val builder = CustomTabsIntent.Builder()
        val color = intent.getIntExtra(IAMConstants.EXTRA_COLOR, -1)
        if (color != -1) {
            builder.setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(color).build())
        }
        if (IAMConfig.getInstance().shouldShowFeedbackFlag()) {
            val feedbackIntent = Intent(this, CustomTabReciever::class.java).putExtra("feedback", true)
            builder.addMenuItem(IAMConstants.FEEDBACK, PendingIntent.getBroadcast(this, 0, feedbackIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        }
        try {
            builder.build().launchUrl(this, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            finishActivityWithErrorCode(Util.getErrorCode(e))
        }
    }

    /**
     * The first resume follows the launch of the tab; a later one means the tab was left.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
        } else if (!isFinishing) {
            finishActivityWithErrorCode(IAMErrorCodes.user_cancelled)
        }
    }

    /**
     * Ends the flow with the error, reported to the callback of the flow that opened the page.
     */
    fun finishActivityWithErrorCode(errorCode: IAMErrorCodes) {
        IAMOAuth2SDKImpl.getInstance(this).handleFailureTokenCallback(IAMOAuth2SDKImpl.getUrlForName(urlFor), errorCode)
        finishActivity()
    }

    /**
     * Closes the page once its redirect has been handled.
     */
    fun finishActivity() {
        if (IAMOAuth2SDK.chromeTabActivity === this) {
            IAMOAuth2SDK.chromeTabActivity = null
        }
        finish()
    }
}
