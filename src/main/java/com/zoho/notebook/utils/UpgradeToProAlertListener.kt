/*
 * Handles the buttons of an upgrade alert. Positive requests the supported plans, then after 500
 * ms shows the pro features sheet. When that sheet's action fires, it runs purchaseSuccess and,
 * 100 ms later, finishes all activities and restarts the app. Negative logs out to guest mode and
 * runs onLogout. After 500 ms it clears the cached purchase page and its saved time, then fetches
 * the plans again. Cancel and dismiss do nothing.
 */
package com.zoho.notebook.utils

import android.os.Handler

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.extensions.getSupportedPlans
import com.zoho.notebook.guestversions.GuestVersionUtils
import com.zoho.notebook.widgets.CustomAlert

class UpgradeToProAlertListener(private val mActivity: BaseActivity, private val purchaseSuccess:() -> Unit, private val onLogout:() -> Unit) : CustomAlert.CustomAlertListener {

    override fun onPositiveBtnClicked() {
        mActivity.getSupportedPlans { }
        // A Handler built with no arguments uses the calling thread's looper, so these button
        // callbacks must run on a looper thread.
        Handler().postDelayed({
           PaidUtils.showPaidFeaturesBottomSheetForPro(mActivity, mActivity.supportFragmentManager, null, object :PaidUtils.OnPositiveBtnClickedAction{
               override fun onPositiveBtnClicked() {
                   purchaseSuccess()
                   Handler().postDelayed({
                       // finishAffinity and the restart run only 100 ms after purchaseSuccess has
                       // returned.
                       mActivity.finishAffinity()
                       IAMUtils.restartApp()
                   }, 100)
               }
           }, true)
        }, 500)

    }

    override fun onCancel() {
    }

    override fun onNegativeBtnClicked() {
        IAMUtils.logoutAndContinueAsGuest()
        onLogout.invoke()
        Handler().postDelayed({
            // Drop the cached purchase page so the plans are loaded again
            GuestVersionUtils.storageUtils.deleteFile(NoteBookApplication.getInstance().appPreferences.getIapPageUrl())
            NoteBookApplication.getInstance().appPreferences.setIapPageUrl("")
            // The saved time is reset to 0 along with the emptied URL.
            NoteBookApplication.getInstance().appPreferences.setLastIapPageSaved(0L)
            mActivity.getSupportedPlans { }
        }, 500)
    }

    override fun onDismiss() {
    }

}
