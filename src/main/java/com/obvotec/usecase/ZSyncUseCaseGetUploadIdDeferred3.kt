/*
 * Wraps a plain callback as a suspending ErrorResponse handler, passing each response unchanged to
 * receiver on the caller's coroutine.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class ZSyncUseCaseGetUploadIdDeferred3(private val receiver: (ErrorResponse) -> Unit) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(response: ErrorResponse) {
        receiver.invoke(response)
    }
}
