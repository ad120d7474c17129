/*
 * Forwards upload progress to a suspend callback as a SuccessResponse tagged with type, keeping
 * the last byte count in a caller-owned LongRef across calls.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgress
import io.ktor.client.content.ProgressListener
import kotlin.jvm.internal.Ref

class ProfilePicProgressListener(private val type: Any?, private val previousProgressValue: Ref.LongRef, private val success: suspend (SuccessResponse<Any?>) -> Unit): ProgressListener {
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        val progressToBeUpdated = getProgress(previousProgressValue.element, bytesSentTotal, contentLength ?: 0)
        // A result of -1 from getProgress skips the callback for this event.
        if (progressToBeUpdated != -1) {
            success(SuccessResponse(type, progress = progressToBeUpdated))
        }
        // Updated even when no callback was sent, so the next call compares against this call's
        // byte count.
        previousProgressValue.element = bytesSentTotal
    }
}
