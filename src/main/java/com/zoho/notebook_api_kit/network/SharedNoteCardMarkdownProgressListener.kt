/*
 * Relays upload progress to a suspend success callback as SuccessResponse values tagged with type,
 * while a caller-owned LongRef carries the prior byte count between calls.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgress
import io.ktor.client.content.ProgressListener
import kotlin.jvm.internal.Ref

class SharedNoteCardMarkdownProgressListener(private val type: Any?, private val previousProgressValue: Ref.LongRef, private val success: suspend (SuccessResponse<Any?>) -> Unit): ProgressListener {
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        val progressToBeUpdated = getProgress(previousProgressValue.element, bytesSentTotal, contentLength ?: 0)
        // When getProgress returns -1, no callback is made for this event.
        if (progressToBeUpdated != -1) {
            success(SuccessResponse(type, progress = progressToBeUpdated))
        }
        // Saved whether or not progress was reported, so the next call measures from here.
        previousProgressValue.element = bytesSentTotal
    }
}
