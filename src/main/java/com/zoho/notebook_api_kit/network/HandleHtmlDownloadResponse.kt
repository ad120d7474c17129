/*
 * Copies the HTTP response body, obtained through getBodyAsChannelDecrypted, into the
 * FileReference in reads of up to 64 KiB on the IO dispatcher. It reports progress after each
 * further 10 MiB, then passes the byte total to validateAndCompleteDownload, which turns a failure
 * into an exception.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyAsChannelDecrypted
import com.zoho.notebook_api_kit.extensions.getProgressFromDownloadResource
import com.zoho.notebook_api_kit.extensions.validateAndCompleteDownload
import com.zoho.notebook_api_kit.ioDispatcher
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable
import kotlinx.coroutines.withContext

/**
 * Streams the decrypted response body into the file reference, reporting progress at fixed byte
 * intervals, then validates and completes the download. The file reference is closed afterwards.
 */
suspend fun handleHtmlDownloadResponse(
    response: HttpResponse,
    fileReference: FileReference,
    filePath: String,
    success: suspend (SuccessResponse<ByteReadChannel>) -> Unit
) {
    // use closes fileReference on every exit, including a validation throw below.
    fileReference.use {
        val channel = response.getBodyAsChannelDecrypted()
        val buffer = ByteArray(65536)
        var totalRead = 0L
        var lastProgressUpdate = 0L
        val progressIntervalBytes = 10_485_760

        withContext(ioDispatcher()) {
            while (!channel.isClosedForRead) {
                // readAvailable may fill only part of the buffer or return a non-positive count,
                // which is skipped; the loop ends only once the channel is closed for reading.
                val read = channel.readAvailable(buffer, 0, buffer.size)
                if (read > 0) {
                    fileReference.download(buffer, 0, read)
                    totalRead += read

                    // With full 65,536-byte reads against the 10,485,760-byte interval, the first
                    // report comes after 160 reads; later gaps count from the actual total
                    // recorded here.
                    if (totalRead - lastProgressUpdate >= progressIntervalBytes) {
                        response.getProgressFromDownloadResource(totalRead, success)
                        lastProgressUpdate = totalRead
                    }
                }
            }
        }

        response.validateAndCompleteDownload(totalRead, filePath, success) { message ->
            throw Exception("UDServer download validation failed: $message")
        }
    }
}
