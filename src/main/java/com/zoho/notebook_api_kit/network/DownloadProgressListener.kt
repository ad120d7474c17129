/*
 * Turns Ktor transfer progress callbacks into SuccessResponse progress events that carry a fixed
 * response value, keeping the last byte count between calls.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgress
import io.ktor.client.content.ProgressListener
import kotlin.jvm.internal.Ref

class DownloadProgressListener(
    private val type: Any?,
    private val previousProgressValue: Ref.LongRef,
    private val success: suspend (SuccessResponse<Any?>) -> Unit
) : ProgressListener {
    override suspend fun onProgress(
        bytesSentTotal: Long,
        contentLength: Long?
    ) {
        // A null content length is passed to getProgress as zero.
        val progress = getProgress(
            previousProgressValue.element,
            bytesSentTotal,
            contentLength ?: 0L
        )
        // A result of -1 sends no event.
        if (progress != -1)
            success.invoke(
                SuccessResponse(
                    response = type,
                    progress = progress
                )
            )
        // Stored on every call, including those that send no event.
        previousProgressValue.element = bytesSentTotal
    }
}
