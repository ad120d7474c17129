package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reports an error response to the adapter on the main thread
 */
class DispatchShareError(
    private val broker: PrivateSharingCloudBroker
) {
    suspend fun run(it: ErrorResponse) {
        // The adapter callback is switched onto the main dispatcher because it may touch UI; run
        // suspends until the callback returns.
        withContext(Dispatchers.Main) {
            NotifyShareErrorOnAdapter(broker, it).run()
        }
    }
}
