package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * For unregistering device error handling
 * @param errorCallback - Error response
 * @constructor Create UnRegisterDeviceDeferredError
 */
private class UnRegisterDeviceDeferredError(private val errorCallback: (response: ErrorResponse) -> Unit) :
    suspend (ErrorResponse) -> Unit {
    /**
     * Forwards the error unchanged; the plain callback runs synchronously inside this suspending
     * call.
     */
    override suspend fun invoke(listResponse: ErrorResponse) = errorCallback(listResponse)
}
