/*
 * Reacts to the app-version fetch started from the help screen. Each outcome first hides the
 * activity's update-checking progress on the UI thread. It then either offers an update or shows a
 * short no-updates toast. A failure is reported to the user the same way as an up-to-date version.
 * When a newer version is reported, an alert offers to open the store listing for this app's id.
 */
package com.zoho.notebook.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.widgets.NBToast
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionResponse
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.DeleteAlert

class CheckForUpdatesCallback(private val activity: HelpFeedbackActivity) : APIUtilCallbackImpl() {
    override fun onFailure(code: Int) {
        activity.runOnUiThread {
            activity.hideUpdateCheckingProgress()
            NBToast.makeText(activity.applicationContext, R.string.no_updates_available, Toast.LENGTH_SHORT, ThemeUtils.isDarkMode()).show()
        }
    }

    /**
     * A null response does nothing at all, so the progress indicator is left visible in that case.
     */
    override fun onFetchAppVersion(appVersionResponse: APIAppVersionResponse?) {
        if (appVersionResponse != null) {
            activity.runOnUiThread {
                activity.hideUpdateCheckingProgress()
                // Only latest_version decides between the update alert and the toast.
                if (CommonUtils.isAppUpdateAvailable(appVersionResponse.latest_version)) {
                    DeleteAlert(activity.applicationContext,
                            activity.resources.getString(R.string.update_available),
                            activity.resources.getString(R.string.update_text),
                            activity.resources.getString(R.string.COM_NOTEBOOK_CANCEL), true,
                            object : DeleteAlert.DeleteAlertListener {
                                override fun onYes() {
                                    try {
                                        // If no app handles the market scheme, the exception is
                                        // only logged and the user sees nothing further.
                                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + NoteBookApplication.getAppId())))
                                    } catch (e: ActivityNotFoundException) {
                                        Log.logException(e)
                                    }
                                }

                                // Declining takes no action of its own.
                                override fun onNo() {

                                }

                            })
                } else {
                    NBToast.makeText(activity.applicationContext,R.string.no_updates_available, Toast.LENGTH_SHORT, ThemeUtils.isDarkMode()).show()
                }
            }
        }
    }
}
