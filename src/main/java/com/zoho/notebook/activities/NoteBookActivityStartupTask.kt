/*
 * Does startup work off the main thread: sets up the app-open notification if reminder permission
 * is granted, creates an install key, logs account state and reschedules all reminders.
 * onPostExecute then runs on the main thread and starts the storage banner. It also schedules
 * update checks, custom-sort checks and banners for 700 ms later.
 */
package com.zoho.notebook.activities

import android.os.AsyncTask
import android.os.Handler
import android.text.TextUtils
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import java.util.UUID

class NoteBookActivityStartupTask(
    private val activity: NoteBookActivity
) : AsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg params: Void?): Void? {
        if (activity.functionalHelper.checkForReminderPermission(activity, true)) {
            activity.setupAppOpenNotification()
        }

        // The key is generated only while it is empty, so later launches keep the same UUID.
        if (TextUtils.isEmpty(activity.appPreferences.getAppInstallKey())) {
            activity.appPreferences.setAppInstallKey(UUID.randomUUID().toString())
        }

        if (activity.accountUtil.isLoggedIn) {
            // The current user is checked for null before its zuid is read for the log.
            if (IAMOAuth2SDK.getInstance(activity).currentUser != null) {
                Log.d("Notes", "Signed in zuid:" + IAMOAuth2SDK.getInstance(activity).currentUser.zuid)
            }
        }

        if (activity.userPreferences.isEarlyAccess) {
            Log.d("Notes", "Early Access User")
        }
        ZReminderUtils.rescheduleAllReminders()
        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        activity.initializeTotalStorageBanner()
        // These steps run 700 ms after the background work finishes, not at the moment it
        // finishes.
        Handler().postDelayed({
            activity.checkForUpdates()
            if (!activity.isTablet && activity.userPreferences.isExpandBottomBarOnUpdate) {
                // The flag is cleared before expanding, so the bottom bar is expanded once per
                // update and never on tablets.
                activity.userPreferences.isExpandBottomBarOnUpdate = false
                activity.expandOrCollapseBottomBar { activity.changeBottomBarIcon() }
            }
            activity.preCheckForCustomSort()
            activity.showBanners()
        }, 700)
    }
}
