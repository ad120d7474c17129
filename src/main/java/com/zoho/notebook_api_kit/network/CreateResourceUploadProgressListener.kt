/*
 * Forwards upload progress to a suspend callback: on each Ktor tick, getProgress weighs the stored
 * byte count and bytesSentTotal against the content length, taken as 0 when unknown, and a result
 * of -1 sends no event.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgress

import io.ktor.client.content.ProgressListener

import kotlin.jvm.internal.Ref

class CreateResourceUploadProgressListener(private val type: Any?, private val previousProgressValue: Ref.LongRef, private val success: suspend (SuccessResponse<*>) -> Unit) : ProgressListener {
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        val progress = previousProgressValue.element.getProgress(bytesSentTotal, contentLength ?: 0L)
        if (progress != -1) {
            success(SuccessResponse(type, isTransferCompleted = false, progress = progress))
        }
        previousProgressValue.element = bytesSentTotal
    }
}
