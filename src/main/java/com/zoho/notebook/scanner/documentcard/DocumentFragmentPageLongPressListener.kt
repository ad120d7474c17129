/*
 * Handles the premium prompt for exporting a page as a PDF. A successful purchase runs the export
 * and hides the premium icon, and a purchase or a cancel is logged.
 */
package com.zoho.notebook.scanner.documentcard

import android.os.Bundle

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.utils.PaidUtils

internal class DocumentFragmentPageLongPressListener(private val documentFragment: DocumentFragment) : PaidUtils.PaidUtilImpl() {

    override fun onPurchaseSuccess(bundle: Bundle?) {
        documentFragment.exportPageAsPdf()
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "EXPORT_AS_PDF")
        documentFragment.hidePremiumIcon()
    }

    override fun onBannerCancel() {
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "EXPORT_AS_PDF")
    }
}
