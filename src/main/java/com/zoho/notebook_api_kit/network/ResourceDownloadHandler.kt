/*
 * Streams an HTTP response body into a file reference and then checks the result before reporting
 * completion. The handler reads the body as a channel and passes it to downloadResourceChunks on
 * the IO dispatcher, with a reusable buffer and two shared counters. Afterwards
 * validateAndCompleteDownload receives the final byte total and the temp path. A validation
 * failure surfaces as a thrown Exception, so validation runs only after the copy finishes.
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

internal class ResourceDownloadHandler(
    private val fileReference: FileReference,
    private val tempFilePath: String,
    private val success: suspend (SuccessResponse<ByteReadChannel>) -> Unit
) {
    suspend operator fun invoke(response: HttpResponse) {
        // The file reference is closed when this block ends, including when validation throws.
        fileReference.use {
            val channel = response.bodyAsChannel()
            // One 64 KiB buffer is reused for every chunk, so chunks are not allocated separately.
            val buffer = ByteArray(65536)
            // Use LongRef so the lambda can mutate these counters inside coroutine scope
            val totalBytesCopied = Ref.LongRef()
            // Holds the byte count at the last progress report, so later reports can be measured
            // against it.
            val previousProgressCopied = Ref.LongRef()

            // Use IO dispatcher for this intensive work
            withContext(ioDispatcher()) {
                // The totalBytesCopied count this call leaves behind is what validation later
                // checks against the response.
                downloadResourceChunks(
                    channel = channel,
                    buffer = buffer,
                    fileReference = fileReference,
                    totalBytesCopied = totalBytesCopied,
                    previousProgressCopied = previousProgressCopied,
                    localProgressValue = 10485760,
                    response = response,
                    success = success
                )
            }
            // Validate file integrity and complete download
            validateAndCompleteDownload(
                response = response,
                totalBytesCopied = totalBytesCopied.element,
                tempFilePath = tempFilePath,
                success = success,
                validationFailed = { error ->
                    throw Exception(
                        "Resource download validation failed: $error"
                    )
                }
            )
        }
    }
}
