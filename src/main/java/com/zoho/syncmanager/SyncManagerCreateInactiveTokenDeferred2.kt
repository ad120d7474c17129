/*
 * Wraps a success callback so that a suspend invoke passes it the NetworkResponse taken out of the
 * SuccessResponse.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse

internal class SyncManagerCreateInactiveTokenDeferred2(
    private val successCallback: (NetworkResponse) -> Unit,
) {
    suspend fun invoke(response: SuccessResponse<NetworkResponse>) = successCallback(response.response)
}
