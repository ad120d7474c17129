package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

// Wraps a plain callback so it can be passed where a suspend callback is expected
internal class GoogleKeepMigrationStatusErrorAdapter(
        private val receiver: (ErrorResponse) -> Unit
) : suspend (ErrorResponse) -> Unit {
    /**
     * Forwards the ErrorResponse unchanged and synchronously to the wrapped receiver.
     */
    override suspend fun invoke(p1: ErrorResponse) {
        receiver(p1)
    }
}
