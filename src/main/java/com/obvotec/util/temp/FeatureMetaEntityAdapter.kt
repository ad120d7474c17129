/*
 * Extends APIUtil.APIUtilAdapter, passing feature templates and failure codes to the base
 * handlers, then throwing NullPointerException from both overrides.
 */
package com.obvotec.util.temp

import com.zoho.notebook.paid_framework.model.APIFeatureTemplate

class FeatureMetaEntityAdapter : APIUtil.APIUtilAdapter() {

    override fun onGetFeatures(apiFeatureTemplates: Array<APIFeatureTemplate>?) {
        super.onGetFeatures(apiFeatureTemplates)
        throw NullPointerException()
    }

    override fun onFailure(code: Int) {
        super.onFailure(code)
        throw NullPointerException()
    }
}
