package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

// Wraps a plain callback so it can be passed where a suspend callback is expected
internal class FileResourceDetailErrorAdapter(
        private val receiver: (ErrorResponse) -> Unit
) : suspend (ErrorResponse) -> Unit {
    /**
     * The receiver runs synchronously inside the suspend call, so it must not block.
     */
    override suspend fun invoke(p1: ErrorResponse) {
        receiver(p1)
    }
}
