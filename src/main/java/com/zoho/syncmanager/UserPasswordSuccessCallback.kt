/*
 * Adapts a non-suspending ZNUserPassword handler to the suspending SuccessResponse callback type,
 * handing it only the response payload.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNUserPassword

class UserPasswordSuccessCallback(private val successCallback: (ZNUserPassword) -> Unit) : suspend (SuccessResponse<ZNUserPassword>) -> Unit {
    override suspend fun invoke(successResponse: SuccessResponse<ZNUserPassword>) {
        successCallback.invoke(successResponse.response)
    }
}
