/*
 * Handles the result of a request made before dialing. Each callback runs the adapter's default
 * first, then moves to the UI thread, where failure hides the progress dialog and shows an error
 * toast.
 */
package com.zoho.notebook.activities

import android.widget.Toast

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R

class OpenDialerCallback(private val activity: HelpFeedbackActivity) : APIUtil.APIUtilAdapter() {
    override fun onFailure(code: Int) {
        super.onFailure(code)
        activity.runOnUiThread {
            activity.hideProgressDialog()
            Toast.makeText(activity, R.string.something_wrong, Toast.LENGTH_LONG).show()
        }
    }

    override fun onSuccess() {
        super.onSuccess()
        activity.runOnUiThread {
            // On success, the dialer is opened before the progress dialog is hidden.
            activity.openDialer()
            activity.hideProgressDialog()
        }
    }
}
