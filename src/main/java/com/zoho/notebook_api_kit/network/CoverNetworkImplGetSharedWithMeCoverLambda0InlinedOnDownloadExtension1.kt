/*
 * Turns shared-with-me cover download byte counts into progress values for the success callback,
 * keeping the last count seen between calls in previousProgressValue.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgress
import io.ktor.client.content.ProgressListener
import kotlin.jvm.internal.Ref

class CoverNetworkImplGetSharedWithMeCoverLambda0InlinedOnDownloadExtension1(
    val type: Any?,
    val previousProgressValue: Ref.LongRef,
    val success: suspend ((SuccessResponse<*>) -> Unit)
) : ProgressListener {
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        // A missing contentLength is passed to getProgress as 0L.
        var progress = getProgress(
            previousProgressValue.element,
            bytesSentTotal,
            (contentLength ?: 0L)
        )
        // The callback runs only when progress is not -1, with type carried in the
        // SuccessResponse.
        if (progress != -1) {
            success.invoke(SuccessResponse(type, progress = progress))
        }
        // The current count becomes the baseline for the next call, even when nothing was
        // reported.
        previousProgressValue.element = bytesSentTotal
    }
}
