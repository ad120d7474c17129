/*
 * Reports progress while a resource version is sent, as a Ktor ProgressListener whose counter is
 * shared with the caller.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgress
import io.ktor.client.content.ProgressListener
import kotlin.jvm.internal.Ref

internal class ResourceVersionProgressListener(
    private val type: Any?,
    private val previousProgressValue: Ref.LongRef,
    private val success: suspend (SuccessResponse<Any?>) -> Unit
) : ProgressListener {
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        // A missing content length is passed to getProgress as 0.
        val currentProgress: Int = getProgress(previousProgressValue.element, bytesSentTotal, contentLength ?: 0)
        // A result of -1 means no report this time.
        if (currentProgress != -1) {
            val successResponse = SuccessResponse(response = type, progress = currentProgress)
            success(successResponse)
        }
        // Updated on every call, even when nothing was reported.
        previousProgressValue.element = bytesSentTotal
    }
}
