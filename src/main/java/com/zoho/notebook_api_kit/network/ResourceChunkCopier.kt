/*
 * Copies a ByteReadChannel into a FileReference, one chunk at a time, until the channel is closed
 * for reading. It adds each chunk to the caller-owned `totalRead`. It reports progress through
 * `getProgressFromDownloadResource` once at least `progressIntervalBytes` have passed since the
 * last report.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgressFromDownloadResource
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable
import kotlin.jvm.internal.Ref

internal class ResourceChunkCopier(
    private val channel: ByteReadChannel,
    private val buffer: ByteArray,
    private val fileReference: FileReference,
    private val totalRead: Ref.LongRef,
    private val lastProgressUpdate: Ref.LongRef,
    private val progressIntervalBytes: Int,
    private val response: HttpResponse,
    private val success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
) {
    suspend fun copy() {
        while (!channel.isClosedForRead) {
            // Only positive read counts are written and counted.
            val read = channel.readAvailable(buffer, 0, buffer.size)
            if (read > 0) {
                fileReference.download(buffer, 0, read)
                totalRead.element += read.toLong()
                // Example: with a 10 MiB interval and full 64 KiB reads, the first report comes
                // after 160 reads (160 × 65,536 = 10,485,760).
                if (totalRead.element - lastProgressUpdate.element >= progressIntervalBytes) {
                    response.getProgressFromDownloadResource(totalRead.element, success)
                    // Marks this point so the next report waits for another full interval.
                    lastProgressUpdate.element = totalRead.element
                }
            }
        }
    }
}
