/*
 * Wraps a caller's callback so that once feature templates arrive, or fetching them fails, feature
 * consumptions are fetched next and their outcome goes to that caller.
 */
package com.obvotec.util.temp

import com.zoho.notebook.paid_framework.model.APIFeatureTemplate

class FetchFeatureTemplateAdapter(
    private val apiUtil: APIUtil,
    private val apiUtilCallback: APIUtil.APIUtilAdapter
) : APIUtil.APIUtilAdapter() {
    /**
     * Failure still moves on to fetching consumptions, so the wrapped callback never receives this
     * status code from here.
     */
    override fun onFailure(statusCode: Int) {
        super.onFailure(statusCode)
        apiUtil.getFeatureConsumptions(apiUtilCallback, true)
    }

    override fun onGetFeatures(apiFeatureTemplates: Array<APIFeatureTemplate>?) {
        super.onGetFeatures(apiFeatureTemplates)
        apiUtil.getFeatureConsumptions(apiUtilCallback, true)
    }
}
