/*
 * Turns upload byte counts for cover creation into progress values for the success callback,
 * keeping the last count seen between calls in previousProgressValue.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgress
import io.ktor.client.content.ProgressListener
import kotlin.jvm.internal.Ref

class CoverNetworkImplCreateCoverLambda0InlinedOnUploadExtension1(
    val type: Any?,
    val previousProgressValue: Ref.LongRef,
    val success: suspend ((SuccessResponse<*>) -> Unit)
) : ProgressListener {
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        // A null contentLength reaches getProgress as 0L.
        var progress = getProgress(
            previousProgressValue.element,
            bytesSentTotal,
            (contentLength ?: 0L)
        )
        // When getProgress returns -1, the callback is skipped.
        if (progress != -1) {
            success.invoke(SuccessResponse(type, progress = progress))
        }
        // The count is stored even when the callback was skipped, and because the Ref is a mutable
        // box, whoever created this listener sees the update.
        previousProgressValue.element = bytesSentTotal
    }
}
