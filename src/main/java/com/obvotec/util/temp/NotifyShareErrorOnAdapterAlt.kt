package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * Notifies the broker's adapter of an error response, using -1 when it has no code
 */
class NotifyShareErrorOnAdapterAlt(
    private val broker: PrivateSharingCloudBroker,
    private val errorResponse: ErrorResponse
) {
    suspend fun run() {
        // With no adapter the error is dropped; a null code is reported as -1.
        val apiCallProtocol = broker.adapter ?: return
        apiCallProtocol.onHttpError(errorResponse.code ?: -1)
    }
}
