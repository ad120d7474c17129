/*
 * Wraps an error callback so that a suspend invoke forwards each ErrorResponse to it unchanged.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class SyncManagerCreateInactiveTokenDeferred3(
    private val errorCallback: (ErrorResponse) -> Unit,
) {
    suspend fun invoke(response: ErrorResponse) = errorCallback(response)
}
