/*
 * Passes the SuccessResponse wrapping a ByteReadChannel to the callback as is, leaving the channel
 * unread.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse

import io.ktor.utils.io.ByteReadChannel

internal suspend fun ocrResourceSuccess(
    callback: (SuccessResponse<ByteReadChannel>) -> Unit,
    response: SuccessResponse<ByteReadChannel>
) {
    callback.invoke(response)
}
