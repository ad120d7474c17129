/*
 * Wraps a plain callback as a suspending UploadIdResponse handler, forwarding each response
 * unchanged to receiver on the calling coroutine.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.UploadIdResponse

internal class ZSyncUseCaseGetUploadIdDeferred2(private val receiver: (UploadIdResponse) -> Unit) : suspend (UploadIdResponse) -> Unit {
    override suspend fun invoke(response: UploadIdResponse) {
        receiver.invoke(response)
    }

}
