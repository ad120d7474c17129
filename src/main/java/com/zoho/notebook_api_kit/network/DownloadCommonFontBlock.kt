/*
 * Copies an HTTP response body into the file stream in 64 KiB chunks on the IO dispatcher,
 * flushing about every 10 MiB. It then passes the response, the total byte count and the path to
 * validateAndCompleteDownload along with the caller's success callback.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.validateAndCompleteDownload
import com.zoho.notebook_api_kit.ioDispatcher

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable

import kotlinx.coroutines.withContext

/**
 * Streams a font response body into [fileReference] on the IO dispatcher, then validates
 * the written byte count and completes the download for [filePath].
 */
internal class DownloadCommonFontBlock(
    private val fileReference: FileReference,
    private val filePath: String,
    private val success: suspend (SuccessResponse<ByteReadChannel>) -> Unit
) {
    suspend operator fun invoke(response: HttpResponse) {
        // use closes the stream when the block ends, even if an exception is thrown, so the
        // validation call below still runs while the stream is open.
        fileReference.use { fileOutputStream ->
            val readChannel = response.bodyAsChannel()
            val buffer = ByteArray(64 * 1024)
            var cumulativeWrittenBytes = 0L
            var consumedBufferSize = 0L
            // This is 10 MiB: with full 64 KiB reads, 160 reads reach 10,485,760 bytes and cause
            // one flush.
            val thresholdAdvance = 10 * 1024 * 1024
            withContext(ioDispatcher()) {
                while (!readChannel.isClosedForRead) {
                    val readCount = readChannel.readAvailable(buffer, 0, buffer.size)
                    // Counts of zero or less are not written, so neither counter changes for them.
                    if (readCount > 0) {
                        fileOutputStream.write(buffer, 0, readCount)
                        cumulativeWrittenBytes += readCount
                        consumedBufferSize += readCount
                        // Flush the written data each time the threshold is passed
                        if (consumedBufferSize >= thresholdAdvance) {
                            fileOutputStream.flush()
                            consumedBufferSize = 0L
                        }
                    }
                }
            }
            // This runs back on the caller's context once withContext returns, and it uses the
            // running total rather than the flush counter, which is reset.
            validateAndCompleteDownload(
                response = response,
                writtenBytesCount = cumulativeWrittenBytes,
                filePath = filePath,
                success = success
            ) { }
        }
    }
}
