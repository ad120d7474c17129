/*
 * Turns public cover download byte counts into progress values for the success callback, keeping
 * the last count seen between calls in previousProgressValue.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgress
import io.ktor.client.content.ProgressListener
import kotlin.jvm.internal.Ref

class CoverNetworkImplDownloadPublicCoverLambda0InlinedOnDownloadExtension1(
    val type: Any?,
    val previousProgressValue: Ref.LongRef,
    val success: suspend ((SuccessResponse<*>) -> Unit)
) : ProgressListener {
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        // When contentLength is null, getProgress receives 0L as the total.
        var progress = getProgress(
            previousProgressValue.element,
            bytesSentTotal,
            (contentLength ?: 0L)
        )
        // Only a result other than -1 is wrapped with type and passed to success.
        if (progress != -1) {
            success.invoke(SuccessResponse(type, progress = progress))
        }
        // The count is always recorded, and the shared Ref carries it to the next call.
        previousProgressValue.element = bytesSentTotal
    }
}
