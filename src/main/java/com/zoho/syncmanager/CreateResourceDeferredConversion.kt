/*
 * Relays each ErrorResponse it is invoked with to a non-suspending receiver callback, unchanged.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

class CreateResourceDeferredConversion(
    private val receiver: (error: ErrorResponse) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        receiver.invoke(response)
    }
}
