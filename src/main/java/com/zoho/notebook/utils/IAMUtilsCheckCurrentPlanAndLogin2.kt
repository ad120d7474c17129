/*
 * Handles the current-plan lookup made for a user profile. On failure it shows an error toast and
 * logs the user out. On success only the first plan's source is read. FREE leads to subscription
 * sync and login when a stored guest pro plan parses, and to an upgrade prompt otherwise. PAID or
 * TRIAL clear the stored guest paid plan, then show a notice and log in. Prompts and dialogs are
 * posted to the activity's UI thread.
 */
package com.zoho.notebook.utils

import android.text.TextUtils
import android.widget.Toast
import com.google.gson.Gson
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse
import com.zoho.notebook.widgets.CustomAlert

internal class IAMUtilsCheckCurrentPlanAndLogin2(private val utils: IAMUtils,
                                                 private val apiUserProfileResponse: APIUserProfileResponse) : APIUtil.APIUtilAdapter() {
    override fun onFailure(code: Int) {
        super.onFailure(code)
        Toast.makeText(utils.mActivity, R.string.something_wrong, Toast.LENGTH_LONG).show()
        IAMUtils.logoutUser()
    }

    override fun onGetCurrentPlan(paidPlan: List<PaidPlan>?) {
        super.onGetCurrentPlan(paidPlan)
        // A null list or null source, or any other source string, matches no branch, so nothing
        // further happens.
        val source = paidPlan?.get(0)?.source
        when (source) {
            "FREE" -> {
                val guestProPaidPlan = NoteBookApplication.getInstance().userPreferences.guestProPaidPlan
                if (!TextUtils.isEmpty(guestProPaidPlan)) {
                    val userPlan: PaidPlan? = Gson().fromJson(guestProPaidPlan, PaidPlan::class.java)
                    // Sync and login go ahead only if the stored JSON parses to a non-null plan;
                    // otherwise the flow ends silently.
                    userPlan?.run {
                        utils.syncSubscriptionAndLogin(apiUserProfileResponse)
                    }
                } else {
                    utils.mActivity.runOnUiThread(Runnable {
                        onGetCurrentPlanUpgrade(utils)
                    })
                }
            }
            "PAID", "TRIAL" -> {
                NoteBookApplication.getInstance().userPreferences.guestPaidPlan = ""
                utils.mActivity.runOnUiThread(Runnable {
                    onGetCurrentPlanAlert(utils, apiUserProfileResponse)
                })
            }
        }
    }

    companion object {

        private fun onGetCurrentPlanUpgrade(utils: IAMUtils) {
            utils.iamActionListener.showAlertToUpgradeToPro()
        }

        /**
         * The dialog has only an OK caption, and login starts right after it is shown rather than
         * when it closes.
         */
        internal fun onGetCurrentPlanAlert(utils: IAMUtils, response: APIUserProfileResponse) {
            val alert = CustomAlert(utils.mActivity)
            alert.setCustomMessage(utils.mActivity.resources.getString(R.string.device_plan_cancel_suggestion))
            alert.setPositiveBtnCaption(utils.mActivity.resources.getString(R.string.COM_NOTEBOOK_OK))
            alert.showAlertDialog(utils.mActivity)
            utils.logInUser(response)
        }
    }

}
