/*
 * Passes sync-service callbacks from the CloudAdapter base class on to NoteBookActivity, so that
 * sync, account, cover, migration and subscription events update the activity's UI and user
 * preferences. Every override returns true except onStatusResponse, onUserStorageFetch and
 * onReminderRead, which return false for a missing status or defer to the base class. Logging out
 * can happen two ways: onUnRegisterSync with a matching registration id, or onError with subCode
 * 607. Both hide the progress dialog, call the application's logout with a Handler whose callback
 * shows onboarding, send sync command 914 one second later, and clear the payload-encryption flag
 * and pending sync actions.
 */
package com.zoho.notebook.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.helper.ErrorHandleViewHelper
import com.zoho.notebook.utils.u1.AndroidUtil
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountOptions
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.utils.IntegrationUtils
import com.zoho.notebook.utils.PaidUtils

class NoteBookActivityCloudListener(
    private val activity: NoteBookActivity
) : CloudAdapter() {

    override fun onSyncStart(): Boolean {
        return true
    }

    override fun onSyncFinished(): Boolean {
        return true
    }

    /**
     * Acts only when the reported id equals the stored registration id; any other id falls through
     * to return true with no effect. The logout is posted 50 ms later, after the dialog has been
     * hidden and cancelled.
     */
    override fun onUnRegisterSync(registrationId: String?): Boolean {
        if (activity.userPreferences.syncRegistrationId == registrationId) {
            activity.progressDialog.hide()
            activity.progressDialog.cancel()
            Handler().postDelayed({
                val accountOptions = AccountOptions()
                accountOptions.mode = 2
                // The logout callback supplies the email and zuid, and these are passed straight
                // to logoutWithCredentials.
                activity.accountUtil.logout({ email, zuid ->
                    logoutWithCredentials(email, zuid)
                }, accountOptions)
            }, 50)
        }
        return true
    }

    private fun logoutWithCredentials(email: String, zuid: String) {
        // The callback is only called when the logout sends a message to this Handler. It returns
        // false, so Handler's own handleMessage still runs afterwards.
        val isLogoutCallback = Handler(Handler.Callback { onUnRegisterSyncShowOnBoarding(it) })
        // This is timed and not chained to the logout, so command 914 goes out one second later
        // whether or not the logout has finished.
        Handler().postDelayed({
            activity.sendSyncCommand(914, -1L)
        }, 1000)
        NoteBookApplication.getInstance().logout(activity, email, zuid, isLogoutCallback)
        activity.userPreferences.payloadEncryptionEnabled = false
        activity.zSyncVM.zSyncUseCase.syncManager.clearActionsForLogout()
    }

    /**
     * The code switch and the subCode switch are independent, so one error can trigger both. For
     * example, code 1102 with subCode 607 first shows the device list, then skips the
     * deregistration log line and logs out.
     */
    override fun onError(code: Int, subCode: Int, message: Any?): Boolean {
        when (code) {
            1001 -> {
                com.zoho.notebook.nb_core.log.Log.c("ACCOUNTS_LOGS", "Account Not Confirmed")
                // The message must be a String or null here, because any other type makes the cast
                // throw.
                ErrorHandleViewHelper(activity).handle(code, message as String?, subCode)
                activity.userPreferences.isEmailVerified = false
                activity.showEmailNotVerifiedActivity()
            }
            // These codes share one path: a handled error view, then a log entry naming the code.
            1000, 1002,
            1009, 1138,
            7000 -> {
                ErrorHandleViewHelper(activity).handle(code, message as String?, subCode)
                com.zoho.notebook.nb_core.log.Log.c("ACCOUNTS_LOGS", "Account Error : $code")
            }
            1100, 1102 -> {
                com.zoho.notebook.nb_core.log.Log.c("ACCOUNTS_LOGS", "Registration Device Limit Exceeded")
                activity.showRegisteredDeviceListFragment()
            }
            1155 -> {
                IntegrationUtils.wrokdriveEnahance()
            }
        }

        // Notebook-related subcodes refresh only the fragment that is visible. Any unlisted
        // subCode reaches else, which hides the grid's loader, or the group's loader if the grid
        // is not visible.
        when (subCode) {
            100 -> {
                if (activity.isNoteBookFragmentVisible()) {
                    activity.noteBookGridFragment.onErrorForGetListOfNotebooks()
                }
            }
            300 -> {
                if (activity.isNoteGroupFragmentVisible()) {
                    activity.mNoteGroupFragment.onError()
                }
            }
            605 -> {
                // Sends the same command 607 with the stored registration id that
                // onUnRegisterDevice sends.
                activity.sendSyncCommand(607, activity.userPreferences.syncRegistrationId, false)
            }
            607 -> {
                // Code 1102 skips this log line, but the logout below runs for any code.
                if (code != 1102) {
                    com.zoho.notebook.nb_core.log.Log.c("Notes", "Logout, Sync DeRegistration Failed")
                }
                activity.progressDialog.hide()
                activity.progressDialog.cancel()
                // Follows the same steps as logoutWithCredentials, but takes email and zuid from
                // accountUtil and uses onErrorShowOnBoarding as the callback.
                val isLogoutCallback = Handler(Handler.Callback { onErrorShowOnBoarding(it) })
                Handler().postDelayed({
                    activity.sendSyncCommand(914, -1L)
                }, 1000)
                NoteBookApplication.getInstance().logout(activity, activity.accountUtil.userEmail, activity.accountUtil.zuid, isLogoutCallback)
                activity.userPreferences.payloadEncryptionEnabled = false
                activity.zSyncVM.zSyncUseCase.syncManager.clearActionsForLogout()
            }
            313 -> {
                if (activity.isNoteGroupFragmentVisible()) {
                    activity.mNoteGroupFragment.onError()
                }
            }
            else -> {
                if (activity.isNoteBookFragmentVisible()) {
                    activity.noteBookGridFragment.hideLoading()
                } else if (activity.isNoteGroupFragmentVisible()) {
                    activity.mNoteGroupFragment.hideLoader()
                }
            }
        }

        // This check runs after both switches, so code 700 sets button state 1 whatever the
        // subCode.
        if (code == 700) {
            activity.setSyncNowButtonState(1)
        }

        return true
    }

    override fun onStatusResponse(bundle: Bundle): Boolean {
        // A missing "status" key reads as -1 and returns false without calling the base class.
        if (bundle.getInt("status", -1) == -1) {
            return false
        }
        // Status 902 or 904 gives button state 1 and signOut(true); any other status gives state 0
        // and signOut(false). Sign-out happens only when "isLogout" is true. For example, status
        // 902 with isLogout true calls signOut(true).
        if (bundle.getInt("status", -1) != 902 && bundle.getInt("status", -1) != 904) {
            activity.setSyncNowButtonState(0)
            if (bundle.getBoolean("isLogout")) {
                activity.signOut(false)
            }
        } else {
            activity.setSyncNowButtonState(1)
            if (bundle.getBoolean("isLogout")) {
                activity.signOut(true)
            }
        }

        return super.onStatusResponse(bundle)
    }

    override fun newSyncStatus(start: Boolean): Boolean {
        // State 0 is set when a sync starts. When a sync ends, only the last-sync text is
        // refreshed.
        if (start) {
            activity.setSyncNowButtonState(0)
        } else {
            activity.updateLastSyncText()
        }
        return true
    }

    override fun onEmailVerificationExpired(): Boolean {
        activity.showEmailNotVerifiedActivity()
        return true
    }

    override fun onEmailConfirmed(): Boolean {
        com.zoho.notebook.nb_core.log.Log.i("ACCOUNTS_LOGS", "Email Confirmed")
        activity.userPreferences.isEmailVerified = true
        // The value logged is the stored count for the "EMAIL_VERFICATION_UI_SKIP" key.
        Analytics.logEvent("NOTEBOOK_GRID", "ACCOUNT", "EMAIL_CONFIRMED", AndroidUtil(activity).getCount("EMAIL_VERFICATION_UI_SKIP").toLong())
        return true
    }

    override fun onUnRegisterDevice(): Boolean {
        activity.sendSyncCommand(607, activity.userPreferences.syncRegistrationId, false)
        return true
    }

    override fun onUserStorageFetch(): Boolean {
        return super.onUserStorageFetch()
    }

    /**
     * Only one fragment is refreshed, and the notebook grid takes precedence over the note group.
     */
    override fun onReminderRead(zReminder: ZReminder): Boolean {
        when {
            activity.isNoteBookFragmentVisible() -> activity.noteBookGridFragment.showOrHideNotificationOptions()
            activity.isNoteGroupFragmentVisible() -> activity.mNoteGroupFragment.showOrHideNotificationOptions()
        }
        return super.onReminderRead(zReminder)
    }

    override fun onSyncFirstStart(): Boolean {
        activity.onShowSyncFragment(0, null)
        return true
    }

    override fun onUserPrefUpdate(property: String?, value: String?, oldValue: String?, newValue: String?): Boolean {
        activity.setUserInfo()
        return true
    }

    override fun onCoverDownload(status: Int, cover: ZCover?): Boolean {
        val mNoteDataHelper = activity.noteDataHelper
        // A null cover or a null data helper skips all work, but true is still returned.
        if (cover != null && mNoteDataHelper != null) {
            val noteBooks = mNoteDataHelper.getNoteBooksForCoverId(cover.id)
            // Only statuses 8000 and 8002 apply the cover. Every notebook using it is replaced in
            // the visible grid, and the header image is refreshed once for each non-deletable
            // notebook.
            if (status == 8000 || status == 8002) {
                for (noteBook in noteBooks) {
                    if (!noteBook.deletable) {
                        activity.onRefreshHeaderImage()
                    }
                    if (activity.isNoteBookFragmentVisible()) activity.noteBookGridFragment.replaceNoteBook(noteBook)
                }
            }
        }
        return true
    }

    override fun onMigrationStatus(status: Int): Boolean {
        // This is recorded for every status. Only status 40 marks the user eligible and opens
        // MigrationActivity with request code 1035.
        activity.userPreferences.migrationAttempt = true
        if (status == 40) {
            activity.userPreferences.isMigrationEligible = true
            val migrationIntent = Intent(activity, MigrationActivity::class.java)
            activity.startActivityForResult(migrationIntent, 1035)
            activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
        }
        return true
    }

    override fun onMigrationStart(status: Int): Boolean {
        with(KtExtensions) { activity.toast(R.string.migration_started) }
        return true
    }

    override fun onMigrationFinished(): Boolean {
        activity.userPreferences.isMigrationRefetch = true
        // The snackbar receives a Handler whose callback sends sync command 911 when a message
        // reaches it.
        activity.showStaticSnackBar(Handler(Handler.Callback { onMigrationFinishedSync(it) }))
        return true
    }

    private fun onErrorShowOnBoarding(msg: Message): Boolean {
        // The onboarding flag is set before the fragment is shown. Returning false lets Handler's
        // handleMessage also run.
        activity.appPreferences.setMustShowOnBoarding(true)
        activity.showOnBoardingFragment(Bundle())
        return false
    }

    private fun onMigrationFinishedSync(msg: Message): Boolean {
        activity.sendSyncCommand(911, -1L)
        return false
    }


    override fun onSubscriptionRetry(sku: String?): Boolean {
        // The sku argument is ignored, and a purchase check runs for every retry.
        PaidUtils.checkAndSyncPurchase(activity)
        return true
    }

    override fun onSubscriptionUpdate(): Boolean {
        // runOnUiThread runs this directly on the UI thread and posts it from any other thread, so
        // the premium button is only touched on the UI thread.
        activity.runOnUiThread {
            activity.setUpPremiumBtn()
        }
        return true
    }

    override fun onSubscriptionCreate(): Boolean {
        activity.runOnUiThread {
            activity.setUpPremiumBtn()
        }
        return true
    }

    override fun onSubscriptionDelete(): Boolean {
        activity.runOnUiThread {
            activity.setUpPremiumBtn()
        }
        return true
    }

    override fun onSubscriptionRenew(): Boolean {
        activity.runOnUiThread {
            activity.setUpPremiumBtn()
        }
        return true
    }

    /**
     * This does the same work as onErrorShowOnBoarding and serves as the callback for the
     * onUnRegisterSync logout path.
     */
    private fun onUnRegisterSyncShowOnBoarding(msg: Message): Boolean {
        activity.appPreferences.setMustShowOnBoarding(true)
        activity.showOnBoardingFragment(Bundle())
        return false
    }
}
