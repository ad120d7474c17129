/*
 * Handles the results of the account SDK's native sign-in token fetch and drives the sign-in
 * screen from them. The SDK calls onTokenFetchInitiated first, which shows a progress dialog
 * through iamUtils.iamActionListener. On success, onTokenFetchComplete updates user preferences
 * and asks APIUtil for the user profile; the adapter then stores account data and either registers
 * for sync or logs out. On failure, onTokenFetchFailed maps the error code to an alert, a screen
 * or a log line. All UI work goes through iamUtils.mActivity, and the branches end by hiding the
 * progress dialog, either directly or in the completion lambda given to registerForSync.
 */
package com.zoho.notebook.utils

import android.content.DialogInterface
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.obvotec.util.temp.APIUtil
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.SessionExpiredActivity
import com.zoho.notebook.activities.ZOneErrorActivity
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.feedback.ZFeedbackActivity
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook_api_kit.response.OrgDetails
import com.zoho.notebook_api_kit.response.ZNUserProfile
import java.util.Date

/**
 * Keeps only the IAMUtils it was built with; the activity, the listener and the sync and logout
 * helpers it uses are all reached through that object.
 */
class IAMUtilsGoogleNativeSignInCallback(private val iamUtils: IAMUtils) : GoogleNativeSignInCallback() {
    /**
     * The progress dialog shown here stays up until one of the outcome paths below hides it.
     */
    override fun onTokenFetchInitiated() {
        iamUtils.iamActionListener.showProgressDialog()
        Log.d("LOGIN", "Token Fetch Initiated")
    }

    /**
     * The token object passed in is not read. The outcome for the screen is decided later, in the
     * adapter callbacks, once the profile request answers.
     */
    override fun onTokenFetchComplete(iamTokenObject: IAMToken?) {
        isGoogleSignUpUser() == true
        Log.d("LOGIN", "Token Fetch Success")
        Log.d("ACCOUNTS_LOGS", "Token Fetch Success")
        val appPreferences: UserPreferences = NoteBookBaseApplication.getInstance().getUserPreferences()
        // 1009 is the code onTokenFetchFailed stores for an expired or invalid session, so a
        // successful token fetch clears it back to 0; any other stored code is left as it is.
        if (appPreferences.syncErrorCode == 1009) {
            appPreferences.syncErrorCode = 0
        }
        Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "SIGN_IN_SUCCESS")
        // Set before the profile request and not reset on any failure path below, so it stays true
        // even if the profile fetch fails.
        appPreferences.isUserWithAaaServerScope = true
        // The same AccountUtil is read by both adapter callbacks for the stored ZUID and email,
        // and on error 60000 its logged-in flag is cleared.
        var accountUtil: AccountUtil = AccountUtil()
        var apiUtilAdapter: APIUtil.APIUtilAdapter = object : APIUtil.APIUtilAdapter() {
            override fun onSuccess(`object`: Any?) {
                val profileResponse: ZNUserProfile = `object` as ZNUserProfile
                NoteBookApplication.getInstance().initLog()
                Log.d("LOGIN", "User profile fetch success")
                Log.i("ACCOUNTS_LOGS", "User profile fetch success")
                Log.blackbox("ACCOUNTS_LOGS", "SignIn Success: " + profileResponse.zuid)
                // The branching below runs on the activity's UI thread, after logging has been
                // initialised and the signed-in zuid recorded.
                iamUtils.mActivity.runOnUiThread {
                    // Only a value of exactly true takes the active path; anything else sends the
                    // user to the logout branch at the end.
                    if (profileResponse.accountActive == true) {
                        // The created date is stored only when the server string parses to a Date;
                        // if parsing yields null, the previous accountCreatedDate is kept.
                        val createdDate: Date? = DateUtils.convertRemoteDateStringToDate(profileResponse.createdTime)
                        val createdTime: Long? = createdDate?.time
                        Log.e("Notes", "IAMUtils after logged in created_time from Server : " + createdTime)
                        if (createdTime != null) {
                            appPreferences.accountCreatedDate = createdTime
                        }
                        Log.e("Notes", "IAMUtils after logged in AccountCreatedTime : " + appPreferences.accountCreatedDate)
                        // Three cases on the stored ZUID. A non-empty value other than "-2" must
                        // match the profile's zuid, or the user is warned about a different
                        // account. An empty value falls to the else branch and registers for sync.
                        // A value of "-2" also takes the else branch but first passes the profile
                        // to checkToDeleteHelpNote.
                        if (!TextUtils.isEmpty(accountUtil.getZUID()) && accountUtil.getZUID() != "-2") {
                            var appPreferences: UserPreferences = NoteBookApplication.getInstance().userPreferences
                            var orgDetails: OrgDetails? = profileResponse.orgDetails
                            var zsoid: Long? = orgDetails?.zsoid?.toLong()
                            // The zsoid is stored only when the profile has org details with a
                            // zsoid. Otherwise the stored value is left as it is.
                            zsoid?.let { appPreferences.zsoid = it }
                            var profileOrgDetails: OrgDetails? = profileResponse.orgDetails
                            var boolean: Boolean
                            // Unlike zsoid, payloadEncryptionEnabled is always written. It is true
                            // only when org details exist and report the flag as true; missing org
                            // details or a null flag store false.
                            if (profileOrgDetails != null) {
                                boolean = profileOrgDetails.isPayloadEncryptionEnabled ?: false
                            }
                            else {
                                boolean = false
                            }
                            appPreferences.payloadEncryptionEnabled = boolean
                            // Compares the stored ZUID string with the profile zuid as text; for
                            // example, stored "12345" matches zuid 12345. Only on a match is sync
                            // registration started, and the progress dialog is then hidden in its
                            // completion lambda.
                            if (accountUtil.getZUID() == profileResponse.zuid.toString()) {
                                val userProfileResponse = with(iamUtils) { profileResponse.toAPIUserProfileResponse() }
                                iamUtils.registerForSync(userProfileResponse) {
                                    iamUtils.iamActionListener.hideProgressDialog()
                                }
                            }
                            else {
                                // On a mismatch nothing is registered for sync. The dialog message
                                // is HTML filled with the stored account's email, and both
                                // listener callbacks are empty.
                                iamUtils.iamActionListener.hideProgressDialog()
                                DeleteAlert(iamUtils.mActivity, Html.fromHtml(iamUtils.mActivity.getString(R.string.loggedin_with_diff_account_error_msg, accountUtil.getUserEmail())), iamUtils.mActivity.getResources().getString(R.string.COM_NOTEBOOK_OK), null, false, object : DeleteAlert.DeleteAlertListener {
                                    override fun onYes() {
                                    }

                                    override fun onNo() {
                                    }
                                })
                            }
                        }
                        else {
                            // With "-2", checkToDeleteHelpNote gets its own converted copy of the
                            // profile. Registration below converts profileResponse again and runs
                            // in both this case and the empty-ZUID case.
                            if (!TextUtils.isEmpty(accountUtil.getZUID()) && accountUtil.getZUID() == "-2") {
                                val userProfileResponse = with(iamUtils) { profileResponse.toAPIUserProfileResponse() }
                                iamUtils.checkToDeleteHelpNote(userProfileResponse)
                            }
                            val userProfileResponse = with(iamUtils) { profileResponse.toAPIUserProfileResponse() }
                            iamUtils.registerForSync(userProfileResponse) {
                                iamUtils.iamActionListener.hideProgressDialog()
                            }
                        }
                    }
                    else {
                        // An inactive account is logged out through the static IAMUtils.logoutUser
                        // before the progress dialog is hidden.
                        Log.d("LOGIN", "Inactive User - Logging out")
                        Log.d("ACCOUNTS_LOGS", "Inactive User - Logging out")
                        IAMUtils.logoutUser()
                        iamUtils.iamActionListener.hideProgressDialog()
                    }
                }
            }

            // Error 60000 clears the logged-in flag, shows a server-down toast, logs out and
            // returns early. Errors 1138 and 1160 show their UI and then fall through to the
            // shared hide at the end. Any other code only hides the progress dialog.
            override fun onFailure(errorCode: Int, message: String) {
                Log.d("LOGIN", "User profile fetch failed")
                Log.d("ACCOUNTS_LOGS", "User profile fetch failed")
                Log.e("LOGIN", "User profile fetch failed - API ERROR Code: " + errorCode + " Message: " + message)
                if (errorCode == 60000) {
                    accountUtil.setLoggedIn(false)
                    Toast.makeText(iamUtils.mActivity, R.string.server_down, Toast.LENGTH_SHORT).show()
                    IAMUtils.logoutUser()
                    iamUtils.iamActionListener.hideProgressDialog()
                    return
                }
                if (errorCode == 1138) {
                    // The dialog cannot be cancelled by back or outside touch, and its OK button
                    // does nothing beyond closing it; no logout is done on this path.
                    var builder: AlertDialog.Builder = AlertDialog.Builder(NBUtil.getContextThemeWrapper(iamUtils.mActivity))
                    builder.setTitle(R.string.error)
                    builder.setMessage(R.string.no_access_title)
                    builder.setPositiveButton(iamUtils.mActivity.getResources().getString(R.string.COM_NOTEBOOK_OK), DialogInterface.OnClickListener { _, _ -> })
                    builder.setCancelable(false)
                    builder.show()
                }
                if (errorCode == 1160) {
                    // Both the error code and the message, stored as the access link, are written
                    // to preferences before ZOneErrorActivity is started.
                    appPreferences.syncErrorCode = 1160
                    appPreferences.zohoOneAccessLink = message
                    var intent: Intent = Intent(iamUtils.mActivity, ZOneErrorActivity::class.java)
                    iamUtils.mActivity.startActivity(intent)
                }
                iamUtils.iamActionListener.hideProgressDialog()
            }
        }
        // The request is made last, after the adapter exists. Its result reaches only the adapter,
        // so this method returns before the profile is known.
        APIUtil(iamUtils.mActivity, NoteBookApplication.getInstance().getzNoteDataHelper()).getUserProfile(apiUtilAdapter)
    }

    /**
     * The progress dialog is hidden before the error is classified, so each branch below only adds
     * an alert, a screen or log lines. A null errorCode matches no named branch and gets the
     * generic report alert at the end.
     */
    override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
        try {
            iamUtils.mActivity.runOnUiThread(Runnable {
                Log.logException(errorCode?.getTrace())
                Log.d("LOGIN", "Token fetch failed")
                Log.c("ACCOUNTS_LOGS", "Token fetch failed: " + errorCode?.getDescription())
                Log.d("LOGIN", "Token fetch failed - Error Code: " + errorCode?.name)
                iamUtils.iamActionListener.hideProgressDialog()
                if (errorCode == IAMErrorCodes.user_cancelled) {
                    Log.d("LOGIN", "User Cancelled")
                    Log.i("ACCOUNTS_LOGS", "User Cancelled")
                }
                else if (errorCode == IAMErrorCodes.refresh_token_limit_reached) {
                    Log.d("LOGIN", IAMErrorCodes.refresh_token_limit_reached.name)
                    Log.i("ACCOUNTS_LOGS", IAMErrorCodes.refresh_token_limit_reached.name)
                    var alert: CustomAlert = CustomAlert(iamUtils.mActivity)
                    alert.setCustomMessage(iamUtils.mActivity.getResources().getString(R.string.refresh_limit_reached))
                    alert.setPositiveBtnCaption(iamUtils.mActivity.getResources().getString(R.string.GENERAL_STRING_OK_GOT_IT))
                    alert.hideNegativeButton()
                    if (!iamUtils.mActivity.isDestroyed() && !iamUtils.mActivity.isFinishing()) {
                        alert.showAlertDialog(iamUtils.mActivity)
                    }
                }
                else if (errorCode == IAMErrorCodes.user_feedback) {
                    Analytics.logEvent("NOTEBOOK_GRID", "FEEDBACK", "OPEN")
                    ContextCompat.startActivity(iamUtils.mActivity, Intent(iamUtils.mActivity, ZFeedbackActivity::class.java), null)
                    iamUtils.mActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
                }
                else if (errorCode == IAMErrorCodes.invalid_code || errorCode == IAMErrorCodes.INVALID_OAUTHTOKEN || errorCode == IAMErrorCodes.invalid_authtoken || errorCode == IAMErrorCodes.inactive_refreshtoken || errorCode == IAMErrorCodes.no_user) {
                    NoteBookBaseApplication.getInstance().userPreferences.syncErrorCode = 1009
                    var intent: Intent = Intent(iamUtils.mActivity, SessionExpiredActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    ContextCompat.startActivity(iamUtils.mActivity, intent, null)
                }
                else if (errorCode == IAMErrorCodes.no_google_credentials_found) {
                    // Offers sign-up on the positive button and sign-in on the negative one. Both
                    // check connectivity first and only show a no-internet toast when offline.
                    var alert: CustomAlert = CustomAlert(iamUtils.mActivity)
                    alert.setTitle(iamUtils.mActivity.getResources().getString(R.string.google_sign_in_failed_title))
                    alert.setCustomMessage(iamUtils.mActivity.getResources().getString(R.string.google_sign_in_failed_desc))
                    alert.setNegativeBtnCaption(iamUtils.mActivity.getResources().getString(R.string.COM_NOTEBOOK_SIGNIN))
                    alert.setPositiveBtnCaption(iamUtils.mActivity.getResources().getString(R.string.COM_NOTEBOOK_SIGNUP))
                    alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                        override fun onPositiveBtnClicked() {
                            Log.i("ACCOUNTS_LOGS", "Sign up Button Tap")
                            if (NetworkUtil.isOnline()) {
                                askSignUpRegion()
                                Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "SIGN_UP")
                            }
                            else {
                                Toast.makeText(iamUtils.mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun onNegativeBtnClicked() {
                            Log.i("ACCOUNTS_LOGS", "Sign in Button Tap")
                            if (NetworkUtil.isOnline()) {
                                askSignInRegion()
                                Analytics.logEvent("ON_BOARDING", "ON_BOARDING", "SIGN_IN")
                            }
                            else {
                                Toast.makeText(iamUtils.mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun onCancel() {
                        }

                        override fun onDismiss() {
                        }

                        private fun askSignUpRegion() {
                            // The SDK instance is configured with isCNSupported(true, true) before
                            // the screen is presented, in the same way as in askSignInRegion
                            // below.
                            var iamOAuth2SDK: IAMOAuth2SDK = IAMOAuth2SDK.getInstance(iamUtils.mActivity)
                            iamOAuth2SDK.isCNSupported(true, true)
                            var url: String = AccountUtil().getCustomSignUpUrl(false)
                            // Sign-up and sign-in both report back through
                            // iamUtils.getIAMTokenCallback(), not through this Google native callback.
                            iamOAuth2SDK.presentSignUpScreen(iamUtils.mActivity, iamUtils.getIAMTokenCallback(), url)
                            // The progress dialog is shown on the activity directly here, not
                            // through iamActionListener as in the rest of this class.
                            iamUtils.mActivity.showProgressDialog()
                        }

                        private fun askSignInRegion() {
                            // Extra parameters for the account chooser. The two hide flags are
                            // always sent as "false", and darkmode follows the current theme, for
                            // example "true" in dark mode.
                            var hashMap: HashMap<String, String> = HashMap<String, String>()
                            hashMap.put("hideapple", "false")
                            hashMap.put("hide_fs", "false")
                            hashMap.put("darkmode", ThemeUtils.isDarkMode().toString())
                            var iamOAuth2SDK: IAMOAuth2SDK = IAMOAuth2SDK.getInstance(iamUtils.mActivity)
                            iamOAuth2SDK.isCNSupported(true, true)
                            iamOAuth2SDK.presentAccountChooser(iamUtils.mActivity, iamUtils.getIAMTokenCallback(), hashMap)
                            iamUtils.mActivity.showProgressDialog()
                        }
                    })
                    // The destroyed/finishing check is made before the show is posted, not when
                    // the posted block runs.
                    if (!iamUtils.mActivity.isDestroyed() && !iamUtils.mActivity.isFinishing()) {
                        iamUtils.mActivity.runOnUiThread(Runnable { alert.showAlertDialog(iamUtils.mActivity) })
                    }
                }
                else {
                    // Any remaining code, null included, gets an alert whose only button, Report,
                    // opens the feedback screen; its other callbacks are empty.
                    var alert: CustomAlert = CustomAlert(iamUtils.mActivity)
                    alert.setCustomMessage(iamUtils.mActivity.getResources().getString(R.string.sign_issue))
                    alert.setPositiveBtnCaption(iamUtils.mActivity.getResources().getString(R.string.report))
                    alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                        override fun onPositiveBtnClicked() {
                            Analytics.logEvent("NOTEBOOK_GRID", "FEEDBACK", "OPEN")
                            ContextCompat.startActivity(iamUtils.mActivity, Intent(iamUtils.mActivity, ZFeedbackActivity::class.java), null)
                            iamUtils.mActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
                        }

                        override fun onNegativeBtnClicked() {
                        }

                        override fun onCancel() {
                        }

                        override fun onDismiss() {
                        }
                    })
                    // Hiding the negative button leaves Report as the single action on this alert.
                    alert.hideNegativeButton()
                    if (!iamUtils.mActivity.isDestroyed() && !iamUtils.mActivity.isFinishing()) {
                        iamUtils.mActivity.runOnUiThread(Runnable { alert.showAlertDialog(iamUtils.mActivity) })
                    }
                }
            })
        }
        catch (e: Exception) {
            // Exceptions caught here are logged and not rethrown to the SDK.
            Log.logException(e)
        }
    }
}
