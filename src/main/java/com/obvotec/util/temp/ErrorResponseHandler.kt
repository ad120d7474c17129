/*
 * Routes an error response to the adapter on the main dispatcher. A code of 204 goes to
 * ShareSuccessNotifier, and any other code, including null, goes to ErrorCodeNotifier.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ErrorResponseHandler(private val broker: PrivateSharingCloudBroker) {

    suspend operator fun invoke(errorResponse: ErrorResponse) {
        val responseCode = errorResponse.code
        // A 204 can arrive here as an error response, yet the adapter still gets onSuccess(204).
        if (responseCode == 204) {
            withContext(Dispatchers.Main) {
                ShareSuccessNotifier(broker).invoke()
            }
        } else {
            withContext(Dispatchers.Main) {
                ErrorCodeNotifier(broker, errorResponse).invoke()
            }
        }
    }
}
