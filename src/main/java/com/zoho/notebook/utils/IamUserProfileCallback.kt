/*
 * Handles the result of the user profile request made after sign-in. Profile success and failure
 * both move their work to the UI thread, because that work hides utils.iamActionListener's
 * progress dialog, starts screens or logs the user out. An active profile leads to sync
 * registration through utils, and any other result either logs out or only closes the dialog.
 */
package com.zoho.notebook.utils

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.ZOneErrorActivity
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook_api_kit.response.ZNUserProfile

/**
 * Receives the user profile fetched after a sign-in token: an active account with the stored (or
 * no) ZUID is registered for sync; an inactive account is logged out.
 */
class IamUserProfileCallback(private val utils: IAMUtils,
                             private val userPreferences: UserPreferences,
                             private val accountUtil: AccountUtil) : APIUtil.APIUtilAdapter() {

    override fun onSuccess(any: Any?) {
        val profileResponse = any as ZNUserProfile
        NoteBookApplication.getInstance().initLog()
        Log.d("LOGIN", "User profile fetch success")
        Log.i("ACCOUNTS_LOGS", "User profile fetch success")
        utils.mActivity.runOnUiThread {
            if (profileResponse.accountActive == true) {
                // If the creation time can't be parsed, the stored account creation date is left
                // unchanged.
                DateUtils.convertRemoteDateStringToDate(profileResponse.createdTime)?.let {
                    userPreferences.accountCreatedDate = it.time
                }
                // toAPIUserProfileResponse is an extension declared inside IAMUtils, so it can
                // only be called within utils' scope.
                val userProfileResponse = with(utils) { profileResponse.toAPIUserProfileResponse() }
                val zuid = accountUtil.getZUID()
                // A stored ZUID that is not empty, not "-2" and not the profile's own ZUID means a
                // different account signed in. That user is logged out, and sync is never
                // registered.
                if (!TextUtils.isEmpty(zuid) && zuid != "-2" && zuid != profileResponse.zuid.toString()) {
                    Log.d("LOGIN", "Signed in with a different account - Logging out")
                    IAMUtils.logoutUser()
                    utils.iamActionListener.hideProgressDialog()
                    return@runOnUiThread
                }
                // Only for a stored ZUID of "-2", the help note check runs before sync
                // registration.
                if (zuid == "-2") {
                    utils.checkToDeleteHelpNote(userProfileResponse)
                }
                // On this path the progress dialog is hidden only by registerForSync's completion
                // block, not right away.
                utils.registerForSync(userProfileResponse) {
                    utils.iamActionListener.hideProgressDialog()
                }
            } else {
                Log.d("LOGIN", "Inactive User - Logging out")
                Log.d("ACCOUNTS_LOGS", "Inactive User - Logging out")
                IAMUtils.logoutUser()
                utils.iamActionListener.hideProgressDialog()
            }
        }
    }

    override fun onFailure(code: Int, message: String) {
        Log.e("LOGIN", "User profile fetch failed - API ERROR Code: $code Message: $message")
        utils.mActivity.runOnUiThread {
            // Any code other than 60000 and 1160 falls through and only closes the progress
            // dialog.
            when (code) {
                // The server is down: the sign-in is dropped
                60000 -> {
                    // The logged-in flag is cleared before logoutUser runs.
                    accountUtil.setLoggedIn(false)
                    Toast.makeText(utils.mActivity, R.string.server_down, Toast.LENGTH_SHORT).show()
                    IAMUtils.logoutUser()
                }
                // The organisation requires Zoho One access; the message carries the access link
                1160 -> {
                    userPreferences.syncErrorCode = 1160
                    userPreferences.zohoOneAccessLink = message
                    utils.mActivity.startActivity(Intent(utils.mActivity, ZOneErrorActivity::class.java))
                }
            }
            // Runs for every failure code, including the two handled above.
            utils.iamActionListener.hideProgressDialog()
        }
    }
}
