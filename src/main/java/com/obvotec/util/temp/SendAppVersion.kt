/*
 * Copies the library's AppVersionResponse into the sync layer's APIAppVersionResponse model and
 * passes it to the callback's onFetchAppVersion.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionResponse
import com.zoho.notebook_api_kit.response.AppVersionResponse

fun sendAppVersion(
    apiUtilCallback: APIUtilCallbackImpl,
    it: AppVersionResponse
) {
    // Id, latest version, platform and status are copied across unchanged.
    val appVersion = APIAppVersionResponse()
    appVersion.app_id = it.appId
    appVersion.latest_version = it.latestVersion
    appVersion.platform = it.platform
    appVersion.status = it.status

    apiUtilCallback.onFetchAppVersion(appVersion)
}
