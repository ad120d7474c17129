/*
 * Unwraps the ZNUserProfile from a SuccessResponse and hands it to a non-suspending handler, which
 * runs inline in the calling coroutine.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNUserProfile

class UserPreferencesSuccessCallback(
    private val successCallback: (ZNUserProfile) -> Unit
) : suspend (SuccessResponse<ZNUserProfile>) -> Unit {
    override suspend fun invoke(successResponse: SuccessResponse<ZNUserProfile>) {
        successCallback.invoke(successResponse.response)
    }
}
