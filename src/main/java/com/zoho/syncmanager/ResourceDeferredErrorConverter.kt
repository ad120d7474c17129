/*
 * Relays each error response unchanged to the receiver given at construction.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class ResourceDeferredErrorConverter(
    private val receiver: (ErrorResponse) -> Unit
) {
    suspend operator fun invoke(error: ErrorResponse) {
        receiver(error)
    }
}
