/*
 * Purchase listener for restoring from the Play Store that adds a log line for the service to the
 * base class's failure and success handling. On success it also calls the shared purchase-success
 * routine for the activity.
 */
package com.zoho.notebook.utils

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obvotec.helper.ContentUtilLogHelper

class PaidUtilsRestoreFromPlayStoreListener(
    private val service: String,
    private val mActivity: AppCompatActivity,
) : PaidUtils.PaidUtilImpl() {
    /**
     * The base handling runs first, then the missing subscription is logged.
     */
    override fun onPurchaseFailure() {
        super.onPurchaseFailure()
        ContentUtilLogHelper.log("No active subscription found in Play Store for service: ", service, "Notes")
    }

    override fun onPurchaseSuccess(bundle: Bundle?) {
        super.onPurchaseSuccess(bundle)
        ContentUtilLogHelper.log("Successfully restored purchase for service: ", service, "Notes")
        // Runs only after the base success handling and the log line.
        PaidUtils.purchaseSuccessHandle(mActivity, false)
    }
}
