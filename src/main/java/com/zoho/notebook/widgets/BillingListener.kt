/*
 * Reacts to purchase results reported through PaidUtils for a PaidFeaturesBottomSheet. On failure
 * it logs an analytics event, passes the failure to the sheet's callback and hides the progress
 * dialog and loading container. On success it hides the same UI, logs, runs PaidUtils' success
 * handling, then posts a BillingRunnable with id 0 to the main looper. That runnable calls
 * finishPurchase 200 ms later, which notifies the callback, clears the stored purchase page,
 * refreshes supported plans and dismisses the sheet.
 */
package com.zoho.notebook.widgets

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.activities.hideProgressDialog
import com.zoho.notebook.extensions.getSupportedPlans
import com.zoho.notebook.guestversions.GuestVersionUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.utils.PaidUtils

class BillingListener(private val sheet: PaidFeaturesBottomSheet): PaidUtils.PaidUtilImpl() {
    override fun onPurchaseFailure() {
        Analytics.logEvent(ZAEvents.SUBSCRIPTION.PREMIUM_SUBSCRIBE_FAIL)
        sheet.paidUtilCallback?.onPurchaseFailure()
        // The UI changes go through runOnUiThread; if the activity is null, nothing is hidden.
        sheet.mActivity?.runOnUiThread {
            sheet.mActivity?.hideProgressDialog()
            sheet.binding?.loadingView?.loadingContainer?.visibility = View.GONE
        }
    }

    override fun onPurchaseSuccess(bundle: Bundle?) {
        sheet.mActivity?.runOnUiThread {
            sheet.mActivity?.hideProgressDialog()
            sheet.binding?.loadingView?.loadingContainer?.visibility = View.GONE
        }
        Log.d("Notes", "Init billing success")
        Analytics.logEvent(ZAEvents.SUBSCRIPTION.PREMIUM_SUBSCRIBE_SUCCESS)
        // mActivity!! throws if the sheet has no activity, and then the delayed finish below is
        // never scheduled.
        PaidUtils.purchaseSuccessHandle(sheet.mActivity!!, true)
        val handler = Handler(Looper.getMainLooper())
        // Id 0 makes BillingRunnable call finishPurchase with the same bundle after 200 ms on the
        // main thread.
        handler.postDelayed(BillingRunnable(sheet, bundle, 0), 200)
    }

    companion object {
        /**
         * The callback hears of the success before the stored page is cleared and the sheet is
         * dismissed.
         */
        fun finishPurchase(sheet: PaidFeaturesBottomSheet, bundle: Bundle?) {
            sheet.paidUtilCallback?.onPurchaseSuccess(bundle)
            // Deletes the file at the saved page path, then empties that path and sets
            // lastIapPageSaved to 0.
            GuestVersionUtils.storageUtils.deleteFile(NoteBookApplication.getInstance().appPreferences.iapPageUrl)
            NoteBookApplication.getInstance().appPreferences.iapPageUrl = ""
            NoteBookApplication.getInstance().appPreferences.lastIapPageSaved = 0
            sheet.mActivity?.let {
                getSupportedPlans(it) {
                    // Runs only once getSupportedPlans calls back, and replaces the web view
                    // content with an empty HTML document.
                    sheet.binding?.paidWebView?.loadData("<html></html>", "text/html", "UTF-8")
                }
            }
            // Dismissal does not wait for the plans request above.
            sheet.dismiss()
            Log.mics("SUBSCRIPTION-EVENTS", "SUBSCRIPTION_BANNER", "DISMISS")
            sheet.paidUtilCallback?.onBannerCancel()
        }
    }
}
