/*
 * Completes login once a subscription purchase resolves. Each callback calls the base
 * implementation first and then posts its UI work to the activity's UI thread. On failure it shows
 * an error dialog whose OK button logs out and hides progress. On success it clears both stored
 * guest plan values, runs the purchase success handling, and then logs in with the same profile.
 */
package com.zoho.notebook.utils

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse

class IamSyncSubscriptionAndLogin(private val utils: IAMUtils, private val apiUserProfileResponse: APIUserProfileResponse) : PaidUtils.PaidUtilImpl() {

    override fun onPurchaseFailure() {
        super.onPurchaseFailure()
        utils.mActivity.runOnUiThread {
            val builder = AlertDialog.Builder(NBUtil.getContextThemeWrapper(utils.mActivity))
            builder.setTitle(R.string.error)
            builder.setMessage(R.string.activation_failed)
            // This cast requires mActivity to be a NoteBookActivity; any other type throws
            // ClassCastException.
            builder.setPositiveButton((utils.mActivity as NoteBookActivity).resources.getString(R.string.COM_NOTEBOOK_OK)) { _, _ ->
                IAMUtils.logoutUser()
                utils.iamActionListener.hideProgressDialog()
            }
            // Because the dialog can't be cancelled, OK is the only exit, and OK always logs out.
            builder.setCancelable(false)
            builder.show()
        }
    }

    override fun onPurchaseSuccess(bundle: Bundle?) {
        super.onPurchaseSuccess(bundle)
        // The guest plan values are cleared before the UI work is posted.
        NoteBookBaseApplication.getInstance().userPreferences.guestProPaidPlan = ""
        NoteBookBaseApplication.getInstance().userPreferences.guestPaidPlan = ""
        utils.mActivity.runOnUiThread {
            PaidUtils.purchaseSuccessHandle(utils.mActivity as NoteBookActivity, true)
            utils.logInUser(apiUserProfileResponse)
        }
    }
}
