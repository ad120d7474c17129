/*
 * Reacts to the three stages of an IAM token fetch. When the fetch starts it shows progress. On
 * success it clears a stored session-expired code, records analytics, marks the account as having
 * server scope, and requests the user profile through IamUserProfileCallback, which continues the
 * chain. On failure it hides progress on the UI thread and picks one outcome from the error code.
 * It may log silently, show an alert, open the feedback screen, open the session-expired screen,
 * or offer to report the problem.
 */
package com.zoho.notebook.utils

import android.content.Intent
import androidx.core.content.ContextCompat
import com.obvotec.util.temp.APIUtil
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.SessionExpiredActivity
import com.zoho.notebook.feedback.ZFeedbackActivity
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.widgets.CustomAlert

class IamTokenCallback(private val utils: IAMUtils) : IAMTokenCallback() {

    override fun onTokenFetchComplete(token: IAMToken) {
        Log.d("LOGIN", "Token Fetch Success")
        Log.d("ACCOUNTS_LOGS", "Token Fetch Success")
        val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
        // 1009 is the sync error code of an expired session
        if (userPreferences.syncErrorCode == 1009) {
            // The code is reset to 0 only when it is 1009; any other stored sync error is kept.
            userPreferences.syncErrorCode = 0
        }
        Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "SIGN_IN_SUCCESS")
        // This flag is set before the profile request is made.
        userPreferences.isUserWithAaaServerScope = true
        val accountUtil = AccountUtil()
        // A new AccountUtil and APIUtil are created for each fetch. The profile result goes to
        // IamUserProfileCallback along with the same utils and preferences.
        APIUtil(utils.mActivity, NoteBookApplication.getInstance().getzNoteDataHelper()).getUserProfile(IamUserProfileCallback(utils, userPreferences, accountUtil))
    }

    override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
        // When this is called on the UI thread, the block runs at once and this catch covers it.
        // From any other thread, the block runs later and its exceptions fall outside this try.
        try {
            utils.mActivity.runOnUiThread {
                Log.logException(iamErrorCodes.trace)
                Log.d("LOGIN", "Token fetch failed")
                Log.c("ACCOUNTS_LOGS", "Token fetch failed: " + iamErrorCodes.description)
                utils.iamActionListener.hideProgressDialog()
                // Branches compare enum constants by identity and are checked from top to bottom;
                // the first match wins.
                when {
                    // A user cancel only logs, since progress was already hidden above.
                    iamErrorCodes === IAMErrorCodes.user_cancelled -> {
                        Log.d("LOGIN", "User Cancelled")
                        Log.i("ACCOUNTS_LOGS", "User Cancelled")
                    }
                    iamErrorCodes === IAMErrorCodes.refresh_token_limit_reached -> {
                        Log.d("LOGIN", "refresh_token_limit_reached")
                        Log.i("ACCOUNTS_LOGS", "refresh_token_limit_reached")
                        val customAlert = CustomAlert(utils.mActivity)
                        customAlert.setCustomMessage(utils.mActivity.resources.getString(R.string.refresh_limit_reached))
                        customAlert.setPositiveBtnCaption(utils.mActivity.resources.getString(R.string.GENERAL_STRING_OK_GOT_IT))
                        customAlert.hideNegativeButton()
                        // The alert appears only while the activity is alive; otherwise it is
                        // skipped without notice.
                        if (!utils.mActivity.isDestroyed && !utils.mActivity.isFinishing)
                            customAlert.showAlertDialog(utils.mActivity)
                    }
                    // The feedback error code opens the feedback screen instead of an error alert.
                    iamErrorCodes === IAMErrorCodes.user_feedback -> {
                        Analytics.logEvent("NOTEBOOK_GRID", "FEEDBACK", "OPEN")
                        ContextCompat.startActivity(utils.mActivity, Intent(utils.mActivity, ZFeedbackActivity::class.java), null)
                        utils.mActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
                    }
                    iamErrorCodes === IAMErrorCodes.invalid_code || iamErrorCodes === IAMErrorCodes.INVALID_OAUTHTOKEN || iamErrorCodes === IAMErrorCodes.invalid_authtoken || iamErrorCodes === IAMErrorCodes.inactive_refreshtoken || iamErrorCodes === IAMErrorCodes.no_user -> {
                        // Storing 1009 marks the session as expired. A later successful fetch
                        // clears it in onTokenFetchComplete.
                        NoteBookBaseApplication.getInstance().userPreferences.syncErrorCode = 1009
                        val intent = Intent(utils.mActivity, SessionExpiredActivity::class.java)
                        // CLEAR_TOP with SINGLE_TOP reuses an existing SessionExpiredActivity in
                        // the task instead of stacking another copy.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        ContextCompat.startActivity(utils.mActivity, intent, null)
                    }

                    iamErrorCodes === IAMErrorCodes.no_google_credentials_found -> {
                        val customAlert = CustomAlert(utils.mActivity)
                        customAlert.setTitle(utils.mActivity.resources.getString(R.string.google_sign_in_failed_title))
                        customAlert.setCustomMessage(utils.mActivity.resources.getString(R.string.google_sign_in_failed_desc))
                        // The negative button is sign-in and the positive is sign-up.
                        // IamFetchFailedAlertListener decides what each one does.
                        customAlert.setNegativeBtnCaption(utils.mActivity.resources.getString(R.string.COM_NOTEBOOK_SIGNIN))
                        customAlert.setPositiveBtnCaption(utils.mActivity.resources.getString(R.string.COM_NOTEBOOK_SIGNUP))
                        customAlert.setCustomAlertListener(IamFetchFailedAlertListener(utils))
                        if (!utils.mActivity.isDestroyed && !utils.mActivity.isFinishing)
                            // Since this already runs on the UI thread, the nested runOnUiThread
                            // shows the alert right away.
                            utils.mActivity.runOnUiThread { customAlert.showAlertDialog(utils.mActivity) }
                    }
                    else -> {
                        val customAlert = CustomAlert(utils.mActivity)
                        customAlert.setCustomMessage(utils.mActivity.resources.getString(R.string.sign_issue))
                        customAlert.setPositiveBtnCaption(utils.mActivity.resources.getString(R.string.report))
                        customAlert.setCustomAlertListener(IamReportAlertListener(utils))
                        customAlert.hideNegativeButton()
                        if (!utils.mActivity.isDestroyed && !utils.mActivity.isFinishing)
                            utils.mActivity.runOnUiThread { customAlert.showAlertDialog(utils.mActivity) }
                    }
                }
            }
        } catch (exception: Exception) {
            Log.logException(exception)
        }
    }

    override fun onTokenFetchInitiated() {
        // onTokenFetchFailed hides this progress, but onTokenFetchComplete leaves it showing for
        // the later profile steps.
        utils.iamActionListener.showProgressDialog()
        Log.d("LOGIN", "Token Fetch Initiated")
    }
}
