/*
 * Logs a subscription event tagged with the resource-share source when the user dismisses the
 * paid-upgrade banner or completes a purchase.
 */
package com.zoho.notebook.whiteboard

import android.os.Bundle

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.utils.PaidUtils

class EditWhiteBoardPaidListener : PaidUtils.PaidUtilImpl() {

    override fun onBannerCancel() {
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "RESOURCE_SHARE")
    }

    override fun onPurchaseSuccess(purchasePack: Bundle?) {
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "RESOURCE_SHARE")
    }

}
