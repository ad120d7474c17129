/*
 * Reports an error response to the broker's adapter as a failed share deletion, on the main
 * dispatcher.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ErrorResponseHandler14(val broker: PrivateSharingCloudBroker) {

    suspend fun run(error: ErrorResponse) {
        // The caller suspends until the adapter callback has run on Main.
        withContext(Dispatchers.Main) {
            ShareDeleteErrorNotifier14(broker).run()
        }
    }
}
