/*
 * Reports an error response as a share failure on the main dispatcher, passing -1 when the
 * response has no code.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun notifyShareErrorOnMainRetry(broker: PrivateSharingCloudBroker, response: ErrorResponse) {
    withContext(Dispatchers.Main) { broker.adapter?.onShareFailure(response.code ?: -1) }
}
