/*
 * Moves a downloaded body into a FileReference chunk by chunk, keeping the running byte count and
 * last-reported count in caller-owned Ref counters so the caller can read the final total once the
 * loop returns.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgressFromDownloadResource
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Copies the channel into the file, reporting progress each time another interval of bytes has been written.
internal suspend fun CoroutineScope.copyLoop(
    channel: io.ktor.utils.io.ByteReadChannel,
    buffer: ByteArray,
    fileReference: FileReference,
    total: Ref.LongRef,
    lastProgress: Ref.LongRef,
    interval: Int,
    response: HttpResponse,
    success: suspend (SuccessResponse<ByteReadChannel>) -> Unit
) {
    // The loop ends only when the channel is closed for read, and reads that return zero bytes
    // write nothing.
    while (!channel.isClosedForRead) {
        val read = channel.readAvailable(buffer, 0, buffer.size)
        if (read > 0) {
            fileReference.download(buffer, 0, read)
            total.element += read
            // With a 10485760-byte interval and full 65536-byte reads, progress fires after 160
            // reads, once total reaches 10485760.
            if (total.element - lastProgress.element >= interval) {
                response.getProgressFromDownloadResource(total.element, success)
                // The baseline moves to the current total, so the next report needs another full
                // interval from here.
                lastProgress.element = total.element
            }
        }
    }
}
