/*
 * Passes the whole resource-detail success response, wrapper included, to the receiver; nothing is
 * unwrapped or checked before the call.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNResourceDetail

internal class ResourceDetailDeferredSuccessConverter(
    private val receiver: (SuccessResponse<ZNResourceDetail>) -> Unit
) {
    suspend operator fun invoke(response: SuccessResponse<ZNResourceDetail>) {
        receiver(response)
    }
}
