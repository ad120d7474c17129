/*
 * Purchase callback used after the upgrade alert's positive button. Cancelling the banner posts a
 * Runnable to the UI thread that reopens the upgrade alert with the same success and logout
 * functions. A successful purchase deletes the cached purchase page file, clears its stored path,
 * resets lastIapPageSaved to 0 and then runs purchaseSuccess. Failure only defers to the base
 * class.
 */
package com.zoho.notebook.utils

import android.os.Bundle
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.guestversions.GuestVersionUtils

class PaidUtilsShowUpgradeToProAlert2OnPositiveBtnClicked21(
    private val purchaseSuccess: () -> Unit,
    private val mActivity: BaseActivity,
    private val onLogout: () -> Unit
) : PaidUtils.PaidUtilImpl() {
    companion object {
        // Shows the upgrade alert again after the banner was cancelled
        @JvmStatic
        fun invokeLambda(activity: BaseActivity, purchaseSuccess: () -> Unit, onLogout: () -> Unit) {
            PaidUtils.showUpgradeToProAlert(activity, purchaseSuccess, onLogout)
        }
    }

    override fun onBannerCancel() {
        super.onBannerCancel()
        // Id 1 routes the Runnable to invokeLambda above; runOnUiThread lets the alert be built on
        // the main thread even if the banner callback arrives on another thread.
        mActivity.runOnUiThread(
            PaidUtilsShowUpgradeToProAlert2ExternalSyntheticLambda3(
                mActivity,
                purchaseSuccess,
                onLogout,
                1
            )
        )
    }

    override fun onPurchaseFailure() {
        super.onPurchaseFailure()
    }

    override fun onPurchaseSuccess(bundle: Bundle?) {
        super.onPurchaseSuccess(bundle)
        // The file is deleted using the stored path before that path is cleared, so these two
        // steps must stay in this order.
        GuestVersionUtils.getStorageUtils().deleteFile(NoteBookApplication.getInstance().appPreferences.iapPageUrl)
        NoteBookApplication.getInstance().appPreferences.iapPageUrl = ""
        NoteBookApplication.getInstance().appPreferences.lastIapPageSaved = 0L
        purchaseSuccess.invoke()
    }
}
