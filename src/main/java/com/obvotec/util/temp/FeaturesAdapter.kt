/*
 * Adapter for the features request that passes the feature templates or the failure code to
 * APIUtil.APIUtilAdapter first.
 */
package com.obvotec.util.temp

import com.zoho.notebook.paid_framework.model.APIFeatureTemplate

class FeaturesAdapter : APIUtil.APIUtilAdapter() {
    override fun onGetFeatures(apiFeatureTemplates: Array<APIFeatureTemplate>?) {
        super.onGetFeatures(apiFeatureTemplates)
        throw NullPointerException()
    }

    override fun onFailure(code: Int) {
        super.onFailure(code)
        throw NullPointerException()
    }
}
