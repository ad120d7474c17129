/*
 * Relays upload progress for a resource to a success callback, storing each call's byte total in a
 * Ref.LongRef that getProgress compares with the next call's total.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgress
import io.ktor.client.content.ProgressListener
import kotlin.jvm.internal.Ref

class UploadResourceProgressListener(
    private val type: Any?,
    private val previousProgressValue: Ref.LongRef,
    private val success: suspend (SuccessResponse<Any?>) -> Unit
) : ProgressListener {
    override suspend fun onProgress(
        bytesSentTotal: Long,
        contentLength: Long?,
    ) {
        val previousProgress = previousProgressValue.element
        // When contentLength is null, 0 is used; a -1 result means no SuccessResponse is emitted.
        val progress: Int = getProgress(
            previousProgress,
            bytesSentTotal,
            contentLength ?: 0
        )
        if (progress != -1) success(
            SuccessResponse(
                type,
                progress = progress
            )
        )
        // Written after the optional callback, so the next onProgress call sees this call's
        // bytesSentTotal as the previous value.
        previousProgressValue.element = bytesSentTotal
    }
}
