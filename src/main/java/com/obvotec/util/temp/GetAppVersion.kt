/*
 * Requests this app's version for the Android platform, then sends success to sendAppVersion or
 * failure to notifyAppVersionFailure on the given callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.response.AppVersionResponse

suspend fun APIUtil.getAppVersionWork(
    appId: String,
    apiUtilCallback: APIUtilCallbackImpl
) {
    zUiSyncUseCase.syncManager.getAppVersionDeferred(
        appId,
        "Android",
        { success: AppVersionResponse ->
            sendAppVersion(apiUtilCallback, success)
        },
        { notifyAppVersionFailure(apiUtilCallback) }
    )
}
