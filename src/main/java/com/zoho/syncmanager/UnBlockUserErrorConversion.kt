package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

// Adapts a plain callback so it can be passed where a suspend function is expected
internal class UnBlockUserErrorConversion(private val receiver: (ErrorResponse)->Unit) : suspend (ErrorResponse) -> Unit {

    /**
     * The receiver runs directly in the calling coroutine, so it must not block.
     */
    override suspend operator fun invoke(response: ErrorResponse) {
        return receiver(response)
    }
}
