/*
 * Handles a purchase sync attempted in guest mode. Failure clears the in-progress flag and then
 * reports failure. Success records that the guest purchase was synced and stores the plan derived
 * from the subscription receipt as JSON in user preferences. It then notifies the callback with
 * the bundle before clearing the flag.
 */
package com.zoho.notebook.utils

import android.os.Bundle
import com.google.gson.Gson
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APISubscription

class PaidUtilsProcessSyncPurchaseForPlaystore2(private val apiSubscription: APISubscription,
                                                 private val paidUtilCallback: PaidUtils.PaidUtilCallback?,
                                                 private val bundle: Bundle?): APIUtil.APIUtilAdapter() {
    override fun onFailure(code: Int) {
        super.onFailure(code)
        Log.d("Notes", "Purchase sync attempt failed for guest")
        PaidUtils.setSyncPurchaseInProgress(false)
        paidUtilCallback?.onPurchaseFailure()
    }

    override fun onSuccess() {
        super.onSuccess()
        Log.d("Notes", "Purchase sync attempt success for guest")
        NoteBookApplication.getInstance().userPreferences.guestPurchaseSynced = true
        // The plan is built from the receipt held by this adapter, and Gson turns it into one
        // string so it fits a single preference value.
        val paidPlan = PaidUtils.getPaidPlanFromReceipt(apiSubscription)
        NoteBookApplication.getInstance().userPreferences.guestPaidPlan = Gson().toJson(paidPlan)
        paidUtilCallback?.onPurchaseSuccess(bundle)
        PaidUtils.setSyncPurchaseInProgress(false)
    }
}
