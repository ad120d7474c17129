package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNUserPassword

/**
 * For updating user password success response handling
 * @param successCallback receives the updated user password
 * @constructor Create UpdateUserPasswordDeferredSuccess
 */
private class UpdateUserPasswordDeferredSuccess(private val successCallback: (ZNUserPassword) -> Unit) :
    suspend (SuccessResponse<ZNUserPassword>) -> Unit {
    /**
     * The callback gets only the ZNUserPassword inside the wrapper, never the SuccessResponse
     * itself.
     */
    override suspend fun invoke(response: SuccessResponse<ZNUserPassword>) {
        successCallback(response.response)
    }
}
