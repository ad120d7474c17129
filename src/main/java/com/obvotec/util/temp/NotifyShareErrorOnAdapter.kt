package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * Notifies the broker's adapter of an error response, using -1 when it has no code
 */
class NotifyShareErrorOnAdapter(
    private val broker: PrivateSharingCloudBroker,
    private val errorResponse: ErrorResponse
) {
    suspend fun run() {
        // A missing code becomes -1, so the adapter always receives an Int, e.g. an ErrorResponse
        // with code null reports onHttpError(-1).
        val apiCallProtocol = broker.adapter ?: return
        apiCallProtocol.onHttpError(errorResponse.code ?: -1)
    }
}
