/*
 * Button handlers for the alert shown when a sign-in fails. Each button first checks the network,
 * then gets the accounts SDK for utils.mActivity, opens a screen whose result goes to
 * utils.getIAMTokenCallback(), shows the activity's progress dialog and logs an onboarding event.
 */
package com.zoho.notebook.utils

import android.widget.Toast
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.widgets.CustomAlert

/**
 * After a failed Google sign-in, the positive button opens sign-up and the negative one the account
 * chooser; both report back through the token callback of utils. Offline only a toast is shown.
 */
class IamFetchFailedAlertListener(private val utils: IAMUtils) : CustomAlert.CustomAlertListener {
    override fun onPositiveBtnClicked() {
        Log.i("ACCOUNTS_LOGS", "Sign up Button Tap")
        if (NetworkUtil.isOnline()) {
            val iamOAuth2SDK = IAMOAuth2SDK.getInstance(utils.mActivity)
            // The same flag call is made on the SDK instance before each screen is presented, in
            // both buttons.
            iamOAuth2SDK.isCNSupported(true, true)
            iamOAuth2SDK.presentSignUpScreen(utils.mActivity, utils.getIAMTokenCallback(), AccountUtil().getCustomSignUpUrl(false))
            // The progress dialog goes up only after the sign-up screen has been launched, so the
            // activity waits while the result comes back through the token callback.
            utils.mActivity.showProgressDialog()
            Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "SIGN_UP")
        } else {
            // When offline, only this toast appears: the SDK is not called, no progress dialog is
            // shown and no event is logged.
            Toast.makeText(utils.mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onNegativeBtnClicked() {
        Log.i("ACCOUNTS_LOGS", "Sign in Button Tap")
        if (NetworkUtil.isOnline()) {
            // The chooser gets the app's current dark-mode state as the string "true" or "false",
            // and both hide flags as "false".
            val params = hashMapOf("hideapple" to "false", "hide_fs" to "false", "darkmode" to ThemeUtils.isDarkMode().toString())
            val iamOAuth2SDK = IAMOAuth2SDK.getInstance(utils.mActivity)
            iamOAuth2SDK.isCNSupported(true, true)
            iamOAuth2SDK.presentAccountChooser(utils.mActivity, utils.getIAMTokenCallback(), params)
            utils.mActivity.showProgressDialog()
            Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "SIGN_IN")
        } else {
            Toast.makeText(utils.mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Cancelling or dismissing the alert does nothing, so the sign-in stays where it was.
     */
    override fun onCancel() {
    }

    override fun onDismiss() {
    }
}
