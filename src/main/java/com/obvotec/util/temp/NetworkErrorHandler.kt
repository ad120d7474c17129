/*
 * Passes an error response's code, or -1 if it is null, to the broker adapter's
 * onShareUpdateFailure.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class NetworkErrorHandler(
    private val broker: PrivateSharingCloudBroker
) : suspend (ErrorResponse) -> Unit {

    override suspend fun invoke(p1: ErrorResponse) {
        broker.adapter?.onShareUpdateFailure(p1.code ?: -1)
    }
}
