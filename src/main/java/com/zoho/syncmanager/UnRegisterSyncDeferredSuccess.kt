package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.NetworkResponse

/**
 * For unregistering sync deferred success response handling
 * @param successCallback receives the network response on success
 * @constructor Create UnRegisterSyncDeferredSuccess
 */
private class UnRegisterSyncDeferredSuccess(private val successCallback: (response: NetworkResponse) -> Unit) :
    suspend (com.zoho.notebook_api_kit.extensions.SuccessResponse<NetworkResponse>) -> Unit {
    /**
     * Only the inner NetworkResponse is passed on, so the callback never sees anything else the
     * success wrapper carries.
     */
    override suspend fun invoke(listResponse: com.zoho.notebook_api_kit.extensions.SuccessResponse<NetworkResponse>) {
        successCallback(listResponse.response)
    }
}
