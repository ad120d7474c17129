package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * For handling un register sync deferred error
 * @param errorCallback receives the error response
 * @constructor Create UnRegisterSyncDeferredError
 */
private class UnRegisterSyncDeferredError(private val errorCallback: (response: ErrorResponse) -> Unit) :
    suspend (ErrorResponse) -> Unit {
    /**
     * Passes the error response through unchanged; the non-suspending callback runs inline, on the
     * caller's coroutine.
     */
    override suspend fun invoke(listResponse: ErrorResponse) = errorCallback(listResponse)
}
