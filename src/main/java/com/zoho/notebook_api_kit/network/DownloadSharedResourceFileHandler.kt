/*
 * Streams an HTTP response body into a FileReference, then validates and completes the download
 * with `validateAndCompleteDownload`. The body channel, a 64 KiB buffer and two shared LongRef
 * counters go to a ResourceChunkCopier, which runs on the IO dispatcher. The copier writes its
 * byte count into `totalRead`. Validation reads that count, so the copy must finish before
 * validation starts.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.validateAndCompleteDownload
import com.zoho.notebook_api_kit.ioDispatcher
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.ByteReadChannel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

internal class DownloadSharedResourceFileHandler(
    private val fileReference: FileReference,
    private val tempFilePath: String,
    private val success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
) {
    suspend operator fun invoke(response: HttpResponse) {
        fileReference.use {
            val channel: ByteReadChannel = response.bodyAsChannel()
            val buffer = ByteArray(65_536)
            // LongRef holders let the copier's updates be seen here once `copy()` returns.
            val totalRead = Ref.LongRef()
            val lastProgressUpdate = Ref.LongRef()
            withContext(ioDispatcher()) {
                ResourceChunkCopier(
                    channel = channel,
                    buffer = buffer,
                    fileReference = fileReference,
                    totalRead = totalRead,
                    lastProgressUpdate = lastProgressUpdate,
                    progressIntervalBytes = PROGRESS_UPDATE_INTERVAL_BYTES,
                    response = response,
                    success = success,
                ).copy()
            }

            // Runs only after `withContext` returns, so `totalRead.element` holds every byte
            // written to the file.
            response.validateAndCompleteDownload(
                totalRead.element,
                tempFilePath,
                success
            ) { }
        }
    }

    private companion object {
        /**
         * Equals 10,485,760 bytes between progress reports.
         */
        const val PROGRESS_UPDATE_INTERVAL_BYTES = 10 * 1024 * 1024
    }
}
