/*
 * Responds to a two-button alert: the positive button starts sign-up and the negative button
 * starts sign-in. Each works only while online and otherwise shows a no-internet toast. Both flows
 * enable CN support on the IAMOAuth2SDK instance and pass utils.iamTokenCallback to receive the
 * result. Both then show the activity's progress dialog. Dismiss and cancel do nothing.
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

class TokenFetchFailedAlertListener(private val utils : IAMUtils) : CustomAlert.CustomAlertListener{

    override fun onPositiveBtnClicked() {
        Log.i("ACCOUNTS_LOGS", "Sign up Button Tap") //No I18N
        if (NetworkUtil.isOnline()) {
            askSignUpRegion()
            // The analytics event is logged only after the sign-up screen has been requested.
            Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "SIGN_UP")
        } else {
            Toast.makeText(utils.mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }


    override fun onNegativeBtnClicked() {
        Log.i("ACCOUNTS_LOGS", "Sign in Button Tap") //No I18N
        if (NetworkUtil.isOnline()) {
            askSignInRegion()
            Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "SIGN_IN")
        } else {
            Toast.makeText(utils.mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDismiss() {
    }

    override fun onCancel() {
    }

    private fun askSignInRegion() {
        // These options go to the account chooser. The dark mode value follows the current theme,
        // sent as "true" or "false".
        val map = HashMap<String, String>()
        map["hideapple"] = "false"
        map["hide_fs"] = "false"
        map["darkmode"] = ThemeUtils.isDarkMode().toString()
        val sdkInstance = IAMOAuth2SDK.getInstance(utils.mActivity)
        sdkInstance.isCNSupported(true, true)
        sdkInstance.presentAccountChooser(utils.mActivity, utils.iamTokenCallback, map)
        // The progress dialog is shown right after the chooser is presented, while the result is
        // awaited through iamTokenCallback.
        utils.mActivity.showProgressDialog()
    }

    private fun askSignUpRegion() {
        val sdkInstance = IAMOAuth2SDK.getInstance(utils.mActivity)
        sdkInstance.isCNSupported(true, true)
        // The sign-up URL comes from a new AccountUtil instance, with false passed to
        // getCustomSignUpUrl.
        sdkInstance.presentSignUpScreen(utils.mActivity, utils.iamTokenCallback, AccountUtil().getCustomSignUpUrl(false))
        utils.mActivity.showProgressDialog()
    }



}
