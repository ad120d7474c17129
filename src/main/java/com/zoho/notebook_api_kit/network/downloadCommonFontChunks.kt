/*
 * Drains a download channel into a file and reports progress at most once per interval of bytes.
 * Both LongRef counters are shared with the caller, so totals and the last report point carry over
 * after return.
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
 * Common chunk download: reads from [channel], writes via [FileReference.download], reports progress.
 */
internal suspend fun downloadCommonFontChunks(
    channel: ByteReadChannel,
    buffer: ByteArray,
    fileReference: FileReference,
    totalBytesRead: Ref.LongRef,
    lastProgressUpdate: Ref.LongRef,
    progressUpdateIntervalBytes: Int,
    response: HttpResponse,
    success: suspend (SuccessResponse<ByteReadChannel>) -> Unit
) {
    while (!channel.isClosedForRead) {
        val bytesRead = channel.readAvailable(buffer, 0, buffer.size)
        // A read of zero or fewer bytes writes nothing and changes no counter. The loop ends once
        // the channel is closed for read.
        if (bytesRead > 0) {
            fileReference.download(buffer, 0, bytesRead)
            totalBytesRead.element += bytesRead
            // With a 65536-byte interval and three 40000-byte reads, a report fires after the
            // second read at 80000, and lastProgressUpdate becomes 80000.
            if (totalBytesRead.element - lastProgressUpdate.element >= progressUpdateIntervalBytes) {
                getProgressFromDownloadResource(response, totalBytesRead.element, success)
                lastProgressUpdate.element = totalBytesRead.element
            }
        }
    }
}
