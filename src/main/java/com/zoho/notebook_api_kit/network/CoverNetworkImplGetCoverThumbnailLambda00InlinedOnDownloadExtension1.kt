/*
 * Turns cover thumbnail download byte counts into progress values for the success callback,
 * keeping the last count seen between calls in previousProgressValue.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgress
import io.ktor.client.content.ProgressListener
import kotlin.jvm.internal.Ref

class CoverNetworkImplGetCoverThumbnailLambda00InlinedOnDownloadExtension1(
    val type: Any?,
    val previousProgressValue: Ref.LongRef,
    val success: suspend ((SuccessResponse<*>) -> Unit)
) : ProgressListener {
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        // The previous count, bytes so far and total (0L if unknown) are given to getProgress.
        var progress = getProgress(
            previousProgressValue.element,
            bytesSentTotal,
            (contentLength ?: 0L)
        )
        // A -1 result suppresses the callback for this call.
        if (progress != -1) {
            success.invoke(SuccessResponse(type, progress = progress))
        }
        // The count is updated whether or not the callback ran, so each call is compared with the
        // one before it.
        previousProgressValue.element = bytesSentTotal
    }
}
