package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reports an error response to the adapter on the main thread
 */
class DispatchShareErrorAlt(
    private val broker: PrivateSharingCloudBroker
) {
    suspend fun run(it: ErrorResponse) {
        // The callback runs on the main dispatcher, and this call suspends until it finishes.
        withContext(Dispatchers.Main) {
            NotifyShareErrorOnAdapterAlt(broker, it).run()
        }
    }
}
