/*
 * Copies a byte channel into a FileReference chunk by chunk and reports progress through the
 * caller's callback. The counters live in caller-owned Ref.LongRef holders, so the caller can read
 * the final totals after the loop returns.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgressFromDownloadResource
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable
import kotlin.jvm.internal.Ref

/**
 * Copies a UDServer byte stream to the target file and emits progress each time at least
 * [progressIntervalBytes] more bytes have been written.
 */
internal suspend fun copyUdServerDownloadChunks(
    channel: ByteReadChannel,
    buffer: ByteArray,
    fileReference: FileReference,
    totalRead: Ref.LongRef,
    lastProgressUpdate: Ref.LongRef,
    progressIntervalBytes: Int,
    response: HttpResponse,
    success: suspend (SuccessResponse<ByteReadChannel>) -> Unit
) {
    while (!channel.isClosedForRead) {
        val read = channel.readAvailable(buffer, 0, buffer.size)
        if (read > 0) {
            fileReference.download(buffer, 0, read)
            // The shared holder is updated per chunk, so the count stays correct even if the loop
            // is left early by an exception.
            totalRead.element += read

            // Progress fires once the gap since the last report reaches progressIntervalBytes, and
            // a single read can overshoot that gap by at most the caller's buffer size.
            if (totalRead.element - lastProgressUpdate.element >= progressIntervalBytes) {
                response.getProgressFromDownloadResource(totalRead.element, success)
                lastProgressUpdate.element = totalRead.element
            }
        }
    }
}
