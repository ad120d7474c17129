/*
 * Stores the active promo offers on the sheet, then starts processUpgrade on the UI thread with
 * the service and plan given at construction. A logged-in user must first pass
 * IAMUtils.isValidEmailAccount; otherwise the upgrade starts at once.
 */
package com.zoho.notebook.widgets

import com.zoho.notebook.nb_sync.sync.models.PromoOffer
import com.zoho.notebook.utils.IAMUtils
import com.zoho.notebook.utils.PaidUtils

class DeeplinkOffersListener(private val sheet: PaidFeaturesBottomSheet, private val serviceId: Long?, private val service: String?, private val planPlatformId: String?): PaidUtils.PaidUtilImpl() {
    override fun onGetActiveOffers(promoOffers: MutableList<PromoOffer>) {
        sheet.mPromoOffers = promoOffers
        sheet.mActivity?.runOnUiThread {
            if (sheet.mAccountUtils.isLoggedIn()) {
                IAMUtils.isValidEmailAccount(sheet.mActivity!!) {
                    // serviceId, service and planPlatformId are force-unwrapped, so a null value
                    // throws here instead of starting an upgrade.
                    sheet.processUpgrade(serviceId!!, service!!, planPlatformId!!)
                }
            } else {
                sheet.processUpgrade(serviceId!!, service!!, planPlatformId!!)
            }
        }
    }
}
