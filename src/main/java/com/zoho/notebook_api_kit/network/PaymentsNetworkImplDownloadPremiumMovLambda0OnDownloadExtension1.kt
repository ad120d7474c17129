/*
 * Turns download progress callbacks into SuccessResponse updates: each onProgress call computes a
 * percentage from the previously recorded and current byte counts, passes it to the success
 * callback unless getProgress returns -1, then stores the current total for the next call.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.http.Headers
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgress

import io.ktor.client.content.ProgressListener

import kotlin.jvm.internal.Ref

// Reports download progress to the success callback whenever the computed percentage is valid.
class PaymentsNetworkImplDownloadPremiumMovLambda0OnDownloadExtension1(
    internal val type: Any?,
    internal val previousProgressValue: Ref.LongRef,
    internal val success: suspend (SuccessResponse<Any?>) -> Unit
) : ProgressListener {

    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        // An unknown content length is passed to getProgress as 0L.
        val progress = getProgress(this.previousProgressValue.element, bytesSentTotal, contentLength ?: 0L)
        if (progress != -1) {
            this.success(SuccessResponse(this.type, 0, Headers.Empty, null, 0L, false, progress, null, null))
        }
        // This runs even when nothing was reported, so the next call always compares against the
        // latest total.
        this.previousProgressValue.element = bytesSentTotal
    }
}
