package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.NetworkResponse

/**
 * For unregistering device deferred result success
 * @param successCallback in - device unregistration success response
 * @constructor Create UnRegisterDeviceDeferredSuccess
 */
private class UnRegisterDeviceDeferredSuccess(private val successCallback: (response: NetworkResponse) -> Unit) :
    suspend (com.zoho.notebook_api_kit.extensions.SuccessResponse<NetworkResponse>) -> Unit {
    /**
     * Unwraps the success wrapper so the callback sees only the inner NetworkResponse; nothing
     * else on the wrapper reaches the caller.
     */
    override suspend fun invoke(listResponse: com.zoho.notebook_api_kit.extensions.SuccessResponse<NetworkResponse>) {
        successCallback(listResponse.response)
    }
}
