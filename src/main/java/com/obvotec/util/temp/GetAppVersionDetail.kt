/*
 * Requests version detail for the app on Android, passing the caller's current version, and routes
 * success to sendAppVersionDetail or failure to notifyAppVersionDetailFailure.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.AppVersionDetailResponse

suspend fun APIUtil.getAppVersionDetailWork(
    appId: String,
    currentVersion: String?,
    appVersionFetchCallback: APIUtil.APIUtilAdapter
) {
    // A null currentVersion is sent as an empty string, not as null.
    zUiSyncUseCase.syncManager.getAppVersionDetailDeferred(
        appId,
        "Android",
        currentVersion ?: "",
        null,
        false,
        { success: SuccessResponse<AppVersionDetailResponse> ->
            sendAppVersionDetail(
                success,
                appVersionFetchCallback
            )
        },
        { notifyAppVersionDetailFailure(appVersionFetchCallback) }
    )
}
