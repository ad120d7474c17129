/*
 * Unwraps the ZNUserProfile from a SuccessResponse and passes it to a suspending handler, unlike
 * UserPreferencesSuccessCallback, whose handler cannot suspend.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNUserProfile

class UserProfileSuccessCallback(private val successCallback: suspend (ZNUserProfile) -> Unit) :
    suspend (SuccessResponse<ZNUserProfile>) -> Unit {
    override suspend fun invoke(successResponse: SuccessResponse<ZNUserProfile>) {
        successCallback.invoke(successResponse.response)
    }
}
