/*
 * Adapts a plain lambda into a suspend handler for SuccessResponse whose MigrationStatusResponse
 * payload may be null.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.MigrationStatusResponse

class EvernoteMigrationStatusSuccessCallback(private val successCallback: (successResponse: MigrationStatusResponse?) -> Unit) : suspend (SuccessResponse<MigrationStatusResponse?>) -> Unit {
    override suspend fun invoke(successResponse: SuccessResponse<MigrationStatusResponse?>) {
        // The payload is unwrapped and passed on as is, so a null response reaches the lambda as
        // null.
        successCallback.invoke(successResponse.response)
    }
}
