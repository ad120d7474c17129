/*
 * Logs how a subscription prompt raised by a note storage alert ends, and on a successful purchase
 * tells the fragment that the write lock for the held note is acquired.
 */
package com.zoho.notebook.helper

import android.os.Bundle
import com.zoho.notebook.fragments.BaseCardFragmentKotlin
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.sharing.models.SharingParams
import com.zoho.notebook.utils.PaidUtils

class OptionMenuFunctionalHelperNoteSizeListener(private val fragment: BaseCardFragmentKotlin?,
                                                 private val zNote: ZNote, private val sharingParams: SharingParams):
        PaidUtils.PaidUtilImpl() {

    override fun onBannerCancel() {
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "NOTE_STORAGE_ALERT")
    }
    override fun onPurchaseSuccess(sub: Bundle?) {
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "NOTE_STORAGE_ALERT")
        // With a null fragment the purchase is only logged and nothing is resumed.
        fragment?.onWriteLockAcquired(zNote, sharingParams)
    }

}
