package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getProgressFromDownloadResource
import com.zoho.notebook_api_kit.extensions.validateAndCompleteDownload
import com.zoho.notebook_api_kit.ioDispatcher
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable
import kotlinx.coroutines.withContext

/**
 * Creates a response block for a Docs download that writes the ByteReadChannel to disk in chunks.
 * Avoids loading the whole file into memory.
 *
 * @param file Temporary file reference to write to
 * @param tempFilePath Path to the temporary file
 * @param success Callback for progress and completion
 */
internal fun downloadFileFromDocsBlock(
    file: FileReference,
    tempFilePath: String,
    success: suspend (SuccessResponse<ByteReadChannel>) -> Unit
): suspend (HttpResponse) -> Unit = { response ->
    var bytesWritten = 0L
    file.use { fileRef ->
        val channel = response.bodyAsChannel()
        // One reusable 64 KB buffer is refilled on every read, so memory stays flat whatever the
        // file size.
        val buffer = ByteArray(64 * 1024) // 64KB chunk
        var lastProgressUpdate = 0L
        val progressUpdateInterval = 10 * 1024 * 1024 // 10MB

        withContext(ioDispatcher()) {
            // Loops until the body is fully drained; reads returning zero or less write nothing
            // and just retry.
            while (!channel.isClosedForRead) {
                val bytesRead = channel.readAvailable(buffer, 0, buffer.size)
                if (bytesRead > 0) {
                    fileRef.download(buffer, 0, bytesRead)
                    bytesWritten += bytesRead

                    // Progress is reported only after at least 10 MB more has been written since
                    // the last report, e.g. reports at 10 MB and 20 MB for a 25 MB file.
                    if (bytesWritten - lastProgressUpdate >= progressUpdateInterval) {
                        response.getProgressFromDownloadResource(bytesWritten, success)
                        lastProgressUpdate = bytesWritten
                    }
                }
            }
        }

        // Runs after the loop with the final byte count; a validation failure is turned into a
        // thrown exception.
        response.validateAndCompleteDownload(
            totalBytesWritten = bytesWritten,
            tempFilePath = tempFilePath,
            success = success,
            onFailure = { error -> throw Exception("Docs download validation failed: $error") }
        )
    }
}
