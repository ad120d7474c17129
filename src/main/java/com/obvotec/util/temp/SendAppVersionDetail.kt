/*
 * Converts a successful version-detail response into the sync layer's APIAppVersionDetailResponse
 * model and delivers it through the adapter's onFetchAppVersionDetail.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APIAppVersionDetailResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.AppVersionDetailResponse

fun sendAppVersionDetail(
    success: SuccessResponse<AppVersionDetailResponse>,
    appVersionFetchCallback: APIUtil.APIUtilAdapter
) {
    // Takes the payload out of its SuccessResponse wrapper.
    val response: AppVersionDetailResponse = success.response
    val appVersionDetail = APIAppVersionDetailResponse()
    appVersionDetail.title = response.title
    appVersionDetail.app_id = response.appId
    appVersionDetail.current_version = response.currentVersion
    appVersionDetail.version_message = response.versionMessage
    appVersionDetail.status = response.status
    // A null code becomes 0.
    appVersionDetail.code = response.code ?: 0
    // A null forceUpdate becomes false, so an update is forced only when the response sends true.
    appVersionDetail.force_update = response.forceUpdate ?: false
    appVersionDetail.message = response.message
    appVersionDetail.locale = response.locale
    appVersionDetail.negative_action = response.negativeAction
    appVersionDetail.positive_action = response.positiveAction
    appVersionDetail.platform = response.platform
    // In this code it is reached only from the success path of getAppVersionDetailWork.
    appVersionFetchCallback.onFetchAppVersionDetail(appVersionDetail)
}
