/*
 * Relays transfer progress for the note card HTML request as success responses that carry the
 * given type value. Each progress value comes from getProgress, measured against the previously
 * seen byte count.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgress

import io.ktor.client.content.ProgressListener

import kotlin.jvm.internal.Ref

/**
 * Progress listener for [NetworkImpl.getNoteCardHtml]; reports each changed progress value
 * through [success].
 */
internal class GetNoteCardHtmlProgressListener<T>(
    private val type: T,
    private val previousProgressValue: Ref.LongRef,
    private val success: suspend (SuccessResponse<Any?>) -> Unit
) : ProgressListener {

    override suspend fun onProgress(current: Long, total: Long?) {
        val progress = getProgress(
            previousValue = previousProgressValue.element,
            current = current,
            total = total ?: 0
        )
        // If getProgress returns -1, nothing is sent for this callback.
        if (progress != -1) {
            success(
                SuccessResponse(
                    response = type,
                    progress = progress
                )
            )
        }
        // This is stored after every callback, so any holder of the shared Ref sees the latest
        // count and the next call measures from it.
        previousProgressValue.element = current
    }
}
