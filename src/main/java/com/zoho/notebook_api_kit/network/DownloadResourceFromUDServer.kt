/*
 * Streams an HTTP response body into a file and then validates the result. Inside
 * fileReference.use, copyLoop drains the body channel on the IO dispatcher and reports progress.
 * validateAndCompleteDownload then receives the final byte count, the temp path and the success
 * callback, with validationFailure as the throwing failure handler.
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

/**
 * Each read fills at most 65536 bytes of the buffer.
 */
private const val DOWNLOAD_BUFFER_SIZE = 65536
/**
 * Progress is reported about every 10 MiB written.
 */
private const val DOWNLOAD_PROGRESS_INTERVAL_BYTES = 10485760

internal suspend fun downloadResourceFromUDServer(
    response: HttpResponse,
    fileReference: FileReference,
    tempFilePath: String,
    success: suspend (SuccessResponse<ByteReadChannel>) -> Unit
) {
    fileReference.use { ref ->
        val channel = response.bodyAsChannel()
        val buffer = ByteArray(DOWNLOAD_BUFFER_SIZE)
        // LongRef lets copyLoop's updates stay visible here after it returns.
        val total = Ref.LongRef()
        val lastProgress = Ref.LongRef()

        withContext(ioDispatcher()) {
            copyLoop(
                channel,
                buffer,
                ref,
                total,
                lastProgress,
                DOWNLOAD_PROGRESS_INTERVAL_BYTES,
                response,
                success
            )
        }

        // This runs only after withContext returns, so total holds every byte read from the closed
        // channel.
        response.validateAndCompleteDownload(
            total.element,
            tempFilePath,
            success,
            ::validationFailure
        )
    }
}
