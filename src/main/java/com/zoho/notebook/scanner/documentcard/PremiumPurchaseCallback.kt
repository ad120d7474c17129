/*
 * After a successful premium purchase, reloads the fragment's OCR data and hides its premium icon.
 */
package com.zoho.notebook.scanner.documentcard

import android.os.Bundle

import com.zoho.notebook.utils.PaidUtils

class PremiumPurchaseCallback(val fragment: DocumentFragment): PaidUtils.PaidUtilImpl() {

    override fun onPurchaseSuccess(data: Bundle?) {
        fragment.populateOCRData()
        fragment.hidePremiumIcon()
    }
}
