/*
 * Fetches feature metadata for one owner, deletes that owner's stored ALLOWED meta and limits
 * before saving the newly parsed templates, then passes the converted templates to the callback;
 * errors report -1.
 */
package com.obvotec.util.temp

import com.obvotec.extension.ConversionExtension.toAPIFeatureTemplateResponse
import com.obvotec.extension.ConversionExtension.toApiFeatureTemplate
import com.zoho.notebook.paid_framework.PaidFrameworkUtils

internal suspend inline fun APIUtil.fetchFeatureMetaForUser(ownerZuid: String, apiUtilCallback: APIUtil.APIUtilAdapter) {
    zUiSyncUseCase.syncManager.getFeatureMetaForUser(ownerZuid, {
        // ownerZuid must parse as a Long, otherwise toLong throws NumberFormatException.
        noteDataHelper?.deleteFeatureMetaAndLimits(ownerZuid.toLong(), "ALLOWED")
        PaidFrameworkUtils.getInstance().parseFeatureTemplatesAndSave(
            null,
            it.response.toAPIFeatureTemplateResponse(),
            ownerZuid.toLong()
        )
        apiUtilCallback.onGetFeatures(it.response.featureTemplate?.map { it?.toApiFeatureTemplate() }?.toTypedArray())
    }, {
        apiUtilCallback.onFailure(-1)
    })
}
