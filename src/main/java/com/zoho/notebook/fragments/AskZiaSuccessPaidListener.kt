/*
 * Logs purchase-success and banner-cancel events under NOTEBOOK_AI_CG, and runs the supplied
 * action only on success.
 */
package com.zoho.notebook.fragments

import android.os.Bundle
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.utils.PaidUtils

class AskZiaSuccessPaidListener(private val fn: () -> Unit) : PaidUtils.PaidUtilImpl() {

    override fun onPurchaseSuccess(data: Bundle?) {
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "NOTEBOOK_AI_CG")
        // Invoked only here, after logging; the cancel path just logs.
        fn.invoke()
    }

    override fun onBannerCancel() {
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "NOTEBOOK_AI_CG")
    }
}
