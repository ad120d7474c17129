/*
 * Turns cover download byte counts into progress values for the success callback, keeping the last
 * count seen between calls in previousProgressValue.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgress
import io.ktor.client.content.ProgressListener
import kotlin.jvm.internal.Ref

class CoverNetworkImplDownloadCoverLambda0InlinedOnDownloadExtension1(
    val type: Any?,
    val previousProgressValue: Ref.LongRef,
    val success: suspend ((SuccessResponse<*>) -> Unit)
) : ProgressListener {
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        // The previous count, current count and total (0L when contentLength is null) decide the
        // progress value.
        var progress = getProgress(
            previousProgressValue.element,
            bytesSentTotal,
            (contentLength ?: 0L)
        )
        // A result of -1 sends nothing for this call.
        if (progress != -1) {
            success.invoke(SuccessResponse(type, progress = progress))
        }
        // The count is recorded after the check, so the next call is measured from this one even
        // if nothing was sent.
        previousProgressValue.element = bytesSentTotal
    }
}
