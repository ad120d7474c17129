/*
 * Handles the email-list request. A failure shows an error toast on the UI thread. On success it
 * checks the email list saved in user preferences: if it holds anything, the callback runs;
 * otherwise an add-email alert carrying the renew flag is shown.
 */
package com.zoho.notebook.utils

import android.app.Activity
import com.obvotec.util.temp.UserAPIHelper
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_sync.sync.models.APIError
import retrofit2.Call

class IAMUtilsEmailListCallback(private val activity: Activity, private val onValidEmailAccount: () -> Unit, private val isRenew: Boolean) : UserAPIHelper.CallbackAdapter() {

    override fun onFailure(call: Call<*>, t: Throwable?, restError: APIError?) {
        super.onFailure(call, t, restError)
        activity.runOnUiThread(Runnable {
            with(KtExtensions) { activity.toast(R.string.something_wrong) }
        })
    }

    override fun onGetEmailList() {
        if (NoteBookApplication.getInstance().userPreferences.emailList.length != 0) {
            // Unlike the alert branch, this is not posted to the UI thread.
            onValidEmailAccount()
        } else {
            activity.runOnUiThread(Runnable {
                IAMUtils.showAddEmailAlert(activity, isRenew, onValidEmailAccount)
            })
        }
    }
}
