/*
 * Passes transfer progress to `success`, paired with the fixed `type` value, each time
 * `getProgress` yields a reportable result.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgress
import io.ktor.client.content.ProgressListener
import kotlin.jvm.internal.Ref

class ThumbNailProgressListener(
    private val type : Any?,
    private val previousProgressValue : Ref.LongRef,
    private val success: suspend (SuccessResponse<Any?>)->Unit
) : ProgressListener {
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        // A null content length becomes 0 before the previous and current byte counts are
        // compared.
        val progress = getProgress(previousProgressValue.element,bytesSentTotal,contentLength?:0L);
        // Skips the callback when `getProgress` returns -1.
        if(progress!=-1){
            success.invoke(
                SuccessResponse(response = type, progress=progress)
            )
        }
        // Always stores the latest byte count for the next comparison.
        previousProgressValue.element = bytesSentTotal
    }
}
