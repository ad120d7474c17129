package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNResourceDetail

// Wraps a plain callback so it can be passed where a suspend callback is expected
internal class FileResourceDetailSuccessAdapter(
        private val receiver: (SuccessResponse<ZNResourceDetail>) -> Unit
) : suspend (SuccessResponse<ZNResourceDetail>) -> Unit {
    /**
     * The whole SuccessResponse is forwarded, so the receiver can still read fields beyond the
     * response itself.
     */
    override suspend fun invoke(p1: SuccessResponse<ZNResourceDetail>) {
        receiver(p1)
    }
}
