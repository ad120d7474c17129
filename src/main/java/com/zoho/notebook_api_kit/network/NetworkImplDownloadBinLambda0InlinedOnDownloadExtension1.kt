/*
 * Ktor progress listener that turns byte-count callbacks into progress-only SuccessResponse values
 * for the success callback. It keeps the previously seen byte total in a shared LongRef between
 * calls.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.http.Headers
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgress

import io.ktor.client.content.ProgressListener

import kotlin.jvm.internal.Ref

class NetworkImplDownloadBinLambda0InlinedOnDownloadExtension1(
    internal val type: Any?,
    internal val previousProgressValue: Ref.LongRef,
    internal val success: suspend (SuccessResponse<Any?>) -> Unit
) : ProgressListener {

    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        // An unknown content length is passed to getProgress as 0.
        val progress = getProgress(previousProgressValue.element, bytesSentTotal, contentLength ?: 0L)
        if (progress != -1) {
            success(SuccessResponse(type, 0, Headers.Empty, null, 0L, false, progress))
        }
        // This runs even when a progress of -1 skipped the report, so the next call compares
        // against the latest total.
        previousProgressValue.element = bytesSentTotal
    }
}
