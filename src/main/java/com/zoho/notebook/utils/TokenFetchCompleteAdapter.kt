/*
 * Handles the result of fetching the user profile after sign-in, using the shared IAMUtils and the
 * stored preferences and account data. On success it starts logging and then branches on the
 * activity's UI thread. An inactive account is logged out. An empty or "-2" stored ZUID, or one
 * that matches the profile, leads to sync registration. A different stored ZUID shows an alert
 * that ends in logout. On failure, codes 1138 and 1160 get their own UI. Each branch ends by
 * hiding the progress dialog, either directly or from the registerForSync callback.
 */
package com.zoho.notebook.utils

import android.content.Intent
import android.text.Html
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.obvotec.util.temp.APIUtil
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.ZOneErrorActivity
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook_api_kit.response.ZNUserProfile

class TokenFetchCompleteAdapter(private val utils : IAMUtils,
                                private val userPreferences: UserPreferences,
                                private val accountUtil: AccountUtil) : APIUtil.APIUtilAdapter() {

    override fun onSuccess(any: Any?) {
        // A null result or any other type throws here, before any logging or UI work runs.
        val profile = any as ZNUserProfile
        NoteBookApplication.getInstance().initLog()
        Log.d("LOGIN", "User profile fetch success") //No I18N
        Log.i("ACCOUNTS_LOGS", "User profile fetch success") //No I18N
        Log.blackbox("ACCOUNTS_LOGS", "SignIn Success: " + profile.zuid)
        // The rest of the work shows dialogs and starts flows on the activity, so it is posted to
        // the UI thread.
        utils.mActivity.runOnUiThread {
            // A null accountActive fails this check and goes to the logout branch, the same as
            // false.
            if(profile.accountActive == true) {
                val date = DateUtils.convertRemoteDateStringToDate(profile.createdTime)
                val time = date?.time
                Log.e("Notes", "IAMUtils after logged in created_time from Server : $time")
                // The created date is saved only when the server string parses to a date.
                // Otherwise the stored value stays unchanged.
                time?.let { userPreferences.accountCreatedDate = it }
                Log.e("Notes", "IAMUtils after logged in AccountCreatedTime : " + userPreferences.accountCreatedDate)
                if(TextUtils.isEmpty(accountUtil.getZUID())||(accountUtil.getZUID() == "-2")) {
                    // Only the "-2" case checks the help note first. An empty ZUID goes straight
                    // to sync registration.
                    if(!TextUtils.isEmpty(accountUtil.getZUID()) && (accountUtil.getZUID() == "-2")) {
                        utils.checkToDeleteHelpNote(with(utils) { profile.toAPIUserProfileResponse() })
                    }
                    // The profile is converted with IAMUtils' extension, and the progress dialog
                    // is hidden only when registration calls back.
                    utils.registerForSync(with(utils) { profile.toAPIUserProfileResponse() }) {
                        utils.iamActionListener.hideProgressDialog()
                    }
                } else {
                    // The zsoid is stored only when the profile has org details with a zsoid.
                    // Otherwise the stored value is left as it is.
                    profile.orgDetails?.zsoid?.toLong()?.let { NoteBookApplication.getInstance().userPreferences.zsoid = it }
                    // Unlike zsoid, this flag is reset to false when the profile has no org
                    // details. So a profile without an org turns encryption off even if it was on
                    // before.
                    NoteBookApplication.getInstance().userPreferences.payloadEncryptionEnabled = profile.orgDetails?.isPayloadEncryptionEnabled ?: false
                    // The stored ZUID string is compared with the profile's zuid as text. For
                    // example, a stored "123" matches a zuid of 123.
                    if(accountUtil.getZUID() == profile.zuid.toString()) {
                        utils.registerForSync(with(utils) { profile.toAPIUserProfileResponse() }) {
                            utils.iamActionListener.hideProgressDialog()
                        }
                    }
                    else {
                        // The dialog is hidden before the alert appears, because no sync is
                        // started on this path.
                        utils.iamActionListener.hideProgressDialog()
                        // The message is filled with the stored account's email and parsed as
                        // HTML.
                        val dialogMessageTxt = Html.fromHtml(utils.mActivity.getString(R.string.loggedin_with_diff_account_error_msg,
                            accountUtil.getUserEmail()))


                        DeleteAlert(utils.mActivity, dialogMessageTxt, utils.mActivity.resources.getString(R.string.COM_NOTEBOOK_OK),
                            null,
                            false,
                            object : DeleteAlert.DeleteAlertListener {

                                // Both buttons log out and remove the current IAM user, so any
                                // choice ends the newly signed-in session. The listeners only log
                                // the outcome.
                                override fun onYes() {
                                    IAMOAuth2SDK.getInstance(NoteBookApplication.getContext())
                                        .logoutAndRemoveCurrentUser(object : IAMOAuth2SDK.OnLogoutListener {
                                            override fun onLogoutSuccess() {
                                                Log.d("Notes", "Loggedout Diff User")
                                                Log.c("ACCOUNTS_LOGS", "Loggedout Diff User")
                                            }

                                            override fun onLogoutFailed() {
                                                Log.d("Notes", "Loggedout Diff User failed")
                                                Log.c("ACCOUNTS_LOGS", "Loggedout Diff User failed")
                                            }
                                        })
                                }

                                override fun onNo() {
                                    IAMOAuth2SDK.getInstance(NoteBookApplication.getContext())
                                        .logoutAndRemoveCurrentUser(object : IAMOAuth2SDK.OnLogoutListener {
                                            override fun onLogoutSuccess() {
                                                Log.d("Notes", "Loggedout Diff User")
                                                Log.c("ACCOUNTS_LOGS", "Loggedout Diff User")
                                            }

                                            override fun onLogoutFailed() {
                                                Log.d("Notes", "Loggedout Diff User failed")
                                                Log.c("ACCOUNTS_LOGS", "Loggedout Diff User failed")
                                            }
                                        })
                                }

                            })
                    }
                }
            }
            else {
                Log.d("LOGIN", "Inactive User - Logging out") //No I18N
                Log.d("ACCOUNTS_LOGS", "Inactive User - Logging out") //No I18N
                // Here the progress dialog is hidden right after logoutUser is called.
                IAMUtils.logoutUser()
                utils.iamActionListener.hideProgressDialog()
            }
        }
    }

    override fun onFailure(code: Int, message: String) {
        Log.d("LOGIN", "User profile fetch failed - API ERROR") //No I18N
        Log.c("ACCOUNTS_LOGS", "User profile fetch failed - API ERROR") //No I18N
        // Code 1138 shows a non-cancelable error alert whose OK button only dismisses it.
        if(code == 1138) {

            val alertDialog = AlertDialog.Builder(NBUtil.getContextThemeWrapper(utils.mActivity))
            alertDialog.setTitle(R.string.error)
            alertDialog.setMessage(R.string.no_access_title)
            alertDialog.setPositiveButton(utils.mActivity.resources.getString(R.string.COM_NOTEBOOK_OK)) { _, _ ->
            }
            alertDialog.setCancelable(false)
            alertDialog.show()
        }
        if(code == 1160){
            // The code and the message, which is kept as the access link, are written to
            // preferences before ZOneErrorActivity starts.
            userPreferences.syncErrorCode = 1160
            userPreferences.zohoOneAccessLink = message
            utils.mActivity.startActivity(Intent(utils.mActivity, ZOneErrorActivity::class.java))
        }
        // This runs for every failure code, including codes that show no UI.
        utils.iamActionListener.hideProgressDialog()
    }

}
