/*
 * Adapts a plain InstallationResponse handler into a suspend callback that takes a
 * SuccessResponse, unwrapping the payload.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.InstallationResponse

internal class InstallationIdSuccessCallback(
    private val successCallback: (InstallationResponse) -> Unit
) : suspend (SuccessResponse<InstallationResponse>) -> Unit {
    override suspend fun invoke(p1: SuccessResponse<InstallationResponse>) {
        // Only the response payload is forwarded, and the progress fields are dropped.
        successCallback(p1.response)
    }
}
