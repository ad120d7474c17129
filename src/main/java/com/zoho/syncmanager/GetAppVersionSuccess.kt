/*
 * Strips the SuccessResponse wrapper and hands only its inner AppVersionResponse to a
 * non-suspending callback, so the callback never sees the wrapper.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.AppVersionResponse

internal class GetAppVersionSuccess(
    private val successCallback: (AppVersionResponse) -> Unit
) {
    suspend operator fun invoke(response: SuccessResponse<AppVersionResponse>) {
        successCallback(response.response)
    }
}
