/*
 * Drives a shared resource download: it opens the response body as a channel and copies it into
 * the file reference on the IO dispatcher, with throttled progress. It then validates and
 * completes the download using the final byte count. The copy and the validation share two mutable
 * long counters, and validation starts only after the copy block returns.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.ioDispatcher
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.validateAndCompleteDownload
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.ByteReadChannel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

/**
 * 64 KiB per read, and one buffer is reused for every chunk.
 */
private const val DOWNLOAD_BUFFER_SIZE = 65536

/**
 * 10 MiB between progress reports, so 160 full 64 KiB reads pass before the first report.
 */
private const val PROGRESS_INTERVAL_BYTES = 10485760

/**
 * Streams the shared resource response into [fileReference], reporting progress through [success],
 * then validates the completed download against [tempFilePath].
 */
internal class DownloadSharedResourceHandler(
    private val fileReference: FileReference,
    private val tempFilePath: String,
    private val success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
) : suspend (HttpResponse) -> Unit {

    override suspend fun invoke(response: HttpResponse) {
        fileReference.use {
            val channel = response.bodyAsChannel()
            val buffer = ByteArray(DOWNLOAD_BUFFER_SIZE)
            val totalRead = Ref.LongRef()
            val lastProgressUpdate = Ref.LongRef()

            withContext(
                ioDispatcher(),
                DownloadSharedResourceCopy(
                    channel = channel,
                    buffer = buffer,
                    fileReference = fileReference,
                    totalRead = totalRead,
                    lastProgressUpdate = lastProgressUpdate,
                    progressIntervalBytes = PROGRESS_INTERVAL_BYTES,
                    response = response,
                    success = success,
                ),
            )
            // This runs after withContext returns, so totalRead holds the full copied count. The
            // validator passed here throws when it is invoked with a message.
            response.validateAndCompleteDownload(
                totalRead.element,
                tempFilePath,
                success,
                DownloadSharedResourceFileValidation(),
            )
        }
    }
}
