/*
 * Copies a response body into a file reference in buffer-sized chunks, adding each chunk's length
 * to counters the caller owns and reads afterwards. Progress goes to the response's progress
 * helper with the success callback, throttled by a byte interval.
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

internal class DownloadSharedResourceCopy(
    private val channel: ByteReadChannel,
    private val buffer: ByteArray,
    private val fileReference: FileReference,
    private val totalRead: Ref.LongRef,
    private val lastProgressUpdate: Ref.LongRef,
    private val progressIntervalBytes: Int,
    private val response: HttpResponse,
    private val success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (!channel.isClosedForRead) {
            val read = channel.readAvailable(buffer, 0, buffer.size)
            if (read > 0) {
                fileReference.download(buffer, 0, read)
                totalRead.element += read

                // Example: with a 100-byte interval, totals of 60 and then 130 report once, at
                // 130. The next report needs a total of 230.
                if (totalRead.element - lastProgressUpdate.element >= progressIntervalBytes) {
                    response.getProgressFromDownloadResource(totalRead.element, success)
                    lastProgressUpdate.element = totalRead.element
                }
            }
        }
    }
}
