/*
 * After a successful purchase, adds the suggested tag at the stored index through the fragment's
 * tags bottom sheet, when that sheet is not null, and logs under TAG_SUGGESTIONS. Cancel only
 * logs.
 */
package com.zoho.notebook.fragments

import android.os.Bundle
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.utils.PaidUtils

class PremiumBadgeTapPaidListener(private val fragment: BaseCardFragmentKotlin, private val index: Int) :
    PaidUtils.PaidUtilImpl() {

    override fun onPurchaseSuccess(data: Bundle?) {
        fragment.mTagsBottomSheet?.addSuggestedTagAfterPayment(index)
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "TAG_SUGGESTIONS")
    }

    override fun onBannerCancel() {
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "TAG_SUGGESTIONS")
    }
}
