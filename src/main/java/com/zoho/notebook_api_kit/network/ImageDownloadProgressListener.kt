/*
 * Reports download progress through success as a SuccessResponse that carries type. The last seen
 * byte count lives in a Ref.LongRef supplied by the caller, so it persists across onProgress
 * calls.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgress
import io.ktor.client.content.ProgressListener
import kotlin.jvm.internal.Ref

internal class ImageDownloadProgressListener(
    private val type: Any?,
    private val previousProgressValue: Ref.LongRef,
    private val success: suspend (SuccessResponse<Any>) -> Unit): ProgressListener {
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        // A null contentLength reaches getProgress as 0.
        val progress = getProgress(previousProgressValue.element, bytesSentTotal,
            contentLength ?: 0L
        )

        // -1 means the progress has not changed enough to report
        if (progress != -1) {
            success.invoke(SuccessResponse(response = type, progress = progress))
        }
        // This is updated even when nothing was reported, so the next comparison uses this call's
        // byte count rather than the last reported one.
        previousProgressValue.element = bytesSentTotal
    }
}
