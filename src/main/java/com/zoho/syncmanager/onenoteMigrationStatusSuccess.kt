/*
 * Unwraps the MigrationStatusResponse from its SuccessResponse and passes only that inner value to
 * the callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.MigrationStatusResponse

internal fun onenoteMigrationStatusSuccess(
    response: SuccessResponse<MigrationStatusResponse>,
    successCallback: (MigrationStatusResponse) -> Unit
) {
    successCallback.invoke(response.response)
}
