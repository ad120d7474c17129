/*
 * Adapter that only clears the sync-in-progress flag, whether the features request fails or
 * returns; the feature templates go to the base implementation and are not used here.
 */
package com.zoho.notebook.utils

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.paid_framework.model.APIFeatureTemplate

class PaidUtilsProcessSyncPurchaseForPlaystore3: APIUtil.APIUtilAdapter() {
    override fun onFailure(errorCode: Int) {
        super.onFailure(errorCode)
        PaidUtils.setSyncPurchaseInProgress(false)
    }

    override fun onGetFeatures(apiFeatureTemplates: Array<APIFeatureTemplate>?) {
        super.onGetFeatures(apiFeatureTemplates)
        PaidUtils.setSyncPurchaseInProgress(false)
    }
}
