/*
 * Converts download progress callbacks into success responses that carry the fixed type value and
 * a computed progress. A result of -1 is not reported.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgress

import io.ktor.client.content.ProgressListener

import kotlin.jvm.internal.Ref

/**
 * Progress listener for font downloads; reports each changed progress value through [success].
 */
internal class DownloadFontProgressListener<T>(
    private val type: T,
    private val previousProgressValue: Ref.LongRef,
    private val success: suspend (SuccessResponse<Any?>) -> Unit
) : ProgressListener {

    override suspend fun onProgress(current: Long, total: Long?) {
        // A missing total is passed as 0, and the shared Ref supplies the last current value for
        // comparison.
        val progress = getProgress(
            previousValue = previousProgressValue.element,
            current = current,
            total = total ?: 0
        )
        if (progress != -1) {
            val successResponse = SuccessResponse<Any?>(
                response = type,
                progress = progress
            )
            success(successResponse)
        }
        // This is updated on every callback, whether or not anything was reported, so the next
        // call compares against this current value.
        previousProgressValue.element = current
    }
}
