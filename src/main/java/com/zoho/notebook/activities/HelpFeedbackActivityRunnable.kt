/*
 * Runs one of four help-screen actions chosen by classId, with no thread switching of its own. Id
 * 0 delegates to handleFirstRun. Id 1 repeats a failed update check and id 2 a failed dialer
 * request. Any other id opens the dialer.
 */
package com.zoho.notebook.activities

import android.widget.Toast
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.widgets.NBToast
import com.zoho.notebook.utils.ThemeUtils

class HelpFeedbackActivityRunnable(private val activity: HelpFeedbackActivity, private val classId : Int) : Runnable {
    override fun run() {
        when(classId){
            0 -> {
                HelpFeedbackActivity.handleFirstRun(activity)
            }
            1 -> {
                activity.hideUpdateCheckingProgress()
                NBToast.makeText(activity.applicationContext, R.string.no_updates_available, Toast.LENGTH_SHORT, ThemeUtils.isDarkMode()).show()
            }
            2 -> {
                activity.hideProgressDialog()
                Toast.makeText(activity, R.string.something_wrong, Toast.LENGTH_LONG).show()
            }
            else -> {
                // The dialer opens before the progress dialog is hidden, the same order
                // OpenDialerCallback uses on success.
                activity.openDialer()
                activity.hideProgressDialog()
            }
        }
    }
}
