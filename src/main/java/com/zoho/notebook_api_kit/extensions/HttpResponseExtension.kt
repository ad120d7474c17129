/*
 * Extension functions that turn Ktor responses and transfer callbacks into `SuccessResponse` or
 * `ErrorResponse` values, delivered through suspend callbacks instead of return values. The
 * response handlers share one pattern: they measure elapsed time from the request and response
 * timestamps, read the body where needed through the decrypting helpers, and pass the status,
 * headers and content type along. The progress helpers all go through `getProgress`, which returns
 * -1 when there is nothing new, so listeners report only when the whole-number percentage changes.
 * `handleUdsUploadResponse` and `validateAndCompleteDownload` choose between the success and error
 * callbacks based on the body content or the byte counts.
 */
package com.zoho.notebook_api_kit.extensions

import io.ktor.http.Headers
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UploadIdResponse
import io.ktor.client.call.body
import io.ktor.client.plugins.onDownload
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentLength
import io.ktor.http.contentType
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Lenient parser shared by `handleUdsUploadResponse` and `isUdsUploadFailureBody`; because unknown
 * keys are ignored, extra fields from the server do not make decoding fail.
 */
private val udsUploadJson = Json {
    ignoreUnknownKeys = true
    isLenient = true
}

/**
 * Sends one progress snapshot with an empty channel and marks it as not completed. Nothing is sent
 * when there is no Content-Length. The Double from `calculateProgress` is truncated, so 512 bytes
 * of 1024 gives 50.0, which becomes 50.
 */
suspend fun HttpResponse.getProgressFromDownloadResource(
    totalBytesRead: Long,
    success: suspend (SuccessResponse<ByteReadChannel>) -> Unit
) {
    // Elapsed time is the difference of the two GMTDate timestamps, in milliseconds.
    val timeTaken = responseTime.timestamp - requestTime.timestamp
    contentLength()?.let { totalSize ->
        success(
            SuccessResponse(
                ByteReadChannel.Empty, status.value, headers, contentType(), timeTaken,
                false, calculateProgress(totalBytesRead,totalSize).toInt())
        )
    }
}

/**
 * An empty (decrypted) body is treated as success using [fallbackResponse]. A non-empty body is parsed
 * as [UploadIdResponse]; when it reports a `"Failed"` status or an `x-http_status` of 400 or more, an
 * [ErrorResponse] carrying the parsed code and message is passed to [error], otherwise the parsed
 * response is passed to [success].
 */
suspend fun HttpResponse.handleUdsUploadResponse(
    fallbackResponse: UploadIdResponse,
    success: suspend (SuccessResponse<UploadIdResponse>) -> Unit,
    error: suspend (ErrorResponse) -> Unit
) {
    val timeTaken = responseTime.timestamp - requestTime.timestamp
    // Trimmed, so a body holding only whitespace takes the empty-body path.
    val responseBody = getBodyAsTextDecrypted().trim()
    if (responseBody.isEmpty()) {
        success(
            SuccessResponse(
                response = fallbackResponse,
                status = status.value,
                headers = headers,
                contentType = contentType(),
                timeTaken = timeTaken,
                isTransferCompleted = true,
                progress = 100
            )
        )
        return
    }
    // The typed decode runs before the failure check. A body that is not valid JSON throws here
    // instead of reaching `error`, and the same text is parsed a second time as a tree below.
    val udsSaveResponse = udsUploadJson.decodeFromString<UploadIdResponse>(responseBody)
    if (isUdsUploadFailureBody(responseBody)) {
        error(
            ErrorResponse().apply {
                // Falls back to the HTTP status when the body carries no code.
                code = udsSaveResponse.code ?: this@handleUdsUploadResponse.status.value
                message = udsSaveResponse.message
                headers = this@handleUdsUploadResponse.headers
                this.timeTaken = timeTaken
            }
        )
        return
    }
    success(
        SuccessResponse(
            response = udsSaveResponse,
            status = status.value,
            headers = headers,
            contentType = contentType(),
            timeTaken = timeTaken,
            isTransferCompleted = true,
            progress = 100
        )
    )
}

/**
 * The root must be a JSON object; otherwise `jsonObject` throws. A missing `status` gives null,
 * and null compared with "Failed" is false. `x-http_status` counts whether it is a number or a
 * numeric string: "404" gives 404 and counts as a failure, while "abc" gives null and does not.
 */
private fun isUdsUploadFailureBody(responseBody: String): Boolean {
    val root = udsUploadJson.parseToJsonElement(responseBody).jsonObject
    val statusStr = root["status"]?.jsonPrimitive?.contentOrNull
    if (statusStr.equals("Failed", ignoreCase = true)) return true
    val httpStatus = root["x-http_status"]?.jsonPrimitive?.intOrNull
        ?: root["x-http_status"]?.jsonPrimitive?.contentOrNull?.toIntOrNull()
    return httpStatus != null && httpStatus >= 400
}

/**
 * Registers an upload listener on this request. The `previousProgressValue` captured here belongs
 * to this one call, so it is shared by all callbacks of this request only. Reports use placeholder
 * values: status 0, empty headers, time 0. The final chunk, where bytes sent equals the length, is
 * never reported, because `getProgress` returns -1 for it.
 */
fun <T : Any> HttpRequestBuilder.onUploadExtension(
    type: T,
    success: suspend (SuccessResponse<T>) -> Unit
) {
    var previousProgressValue = 0L

    // An unknown content length reports no progress for that callback.
    onUpload { bytesSentTotal, contentLength ->
        val newContentLength = contentLength ?: return@onUpload
        val progressValue = getProgress(previousProgressValue, bytesSentTotal, newContentLength)
        if (progressValue != -1) {
            success(
                SuccessResponse(type, 0, Headers.Empty, null, 0L, false, progressValue)
            )
        }
        // Updated whenever the length is known, even when nothing was reported, so the next
        // comparison is against the last chunk seen, not the last value reported.
        previousProgressValue = bytesSentTotal
    }
}
/**
 * Download counterpart of `onUploadExtension`, with the same per-request previous-byte state and
 * the same rules for skipping callbacks.
 */
fun <T : Any> HttpRequestBuilder.onDownloadExtension(
    type: T,
    success: suspend (SuccessResponse<T>) -> Unit
) {
    // Compared against by every later callback; it starts at 0, so the first known chunk is
    // measured against 0%.
    var previousProgressValue = 0L
    onDownload { bytesSentTotal, contentLength ->
        val newContentLength = contentLength ?: return@onDownload
        val progressValue = getProgress(previousProgressValue, bytesSentTotal, newContentLength)
        if (progressValue != -1) {
            success(
                SuccessResponse(type, 0, Headers.Empty, null, 0L, false, progressValue)
            )
        }
        // Updated whenever the length is known, even when nothing was reported.
        previousProgressValue = bytesSentTotal
    }
}

/**
 * Reports the transfer progress of this value through [success], unless [getProgress] says there is
 * nothing new to report.
 */
suspend fun <T> T.toSuccessResponse(
    previouslyTransferredData: Long,
    contentTransferred: Long,
    totalContentLength: Long,
    success: suspend (SuccessResponse<T>) -> Unit
) {
    // Stateless: the caller must supply and remember the previous transferred count itself.
    val progress = getProgress(previouslyTransferredData, contentTransferred, totalContentLength)
    if (progress == -1) return

    success(SuccessResponse(this, 0, Headers.Empty, null, 0, false, progress))
}

/**
 * Percentage of [totalSize] that has been read, capped at 100 and truncated to two decimals;
 * 0 when the size is not positive.
 */
fun calculateProgress(totalBytesRead: Long, totalSize: Long): Double {
    // Worked examples: 1 of 3 bytes is 33.33…, times 100 truncates to 3333, giving 33.33. 1536 of
    // 1024 is 150, which is capped at 100.0.
    return if (totalSize > 0L) {
        val progress = totalBytesRead * 100.0 / totalSize
        (progress.coerceAtMost(100.0) * 100).toInt() / 100.0
    } else {
        0.0
    }
}

/**
 * Returns the whole-number percentage, truncated, or -1 when there is nothing to report. With a
 * total of 1000: a previous count of 100 and a current count of 150 give 15 against 10, so 15 is
 * returned. A current count of 105 gives 10 against 10, so -1 is returned.
 */
fun getProgress(
    previouslyTransferredData: Long,
    contentTransferred: Long,
    totalContentLength: Long
): Int {
    // A finished transfer always yields -1, which leaves the 100% report to the completion
    // handlers.
    if (contentTransferred == totalContentLength) return -1
    val progress = (contentTransferred.toDouble() / totalContentLength * 100).toInt()

    val previousProgress = (previouslyTransferredData.toDouble() / totalContentLength * 100).toInt()

    if (progress == previousProgress) {
        return -1
    }
    return progress
}

/**
 * Checks the byte count kept by the caller against Content-Length. An equal or larger count leads
 * to `success`, with the temp file path and the expected length attached. A smaller count leads to
 * `error` with a message string. A missing header skips the check entirely.
 */
suspend fun HttpResponse.validateAndCompleteDownload(
    totalBytesDownloaded: Long,
    tempFilePath: String,
    success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
    error: suspend (String) -> Unit
) {
    val expectedLength = contentLength()
    val timeTaken = responseTime.timestamp - requestTime.timestamp
    
    if (expectedLength == null) {
        // Content-Length header not available, assume success
        println("WARNING: Content-Length header not available, cannot validate download completeness")
        // Here `contentLength` is passed as null, because the header was absent.
        success(
            SuccessResponse(
                response = ByteReadChannel.Empty,
                status = status.value,
                headers = headers,
                contentType = contentType(),
                timeTaken = timeTaken,
                isTransferCompleted = true,
                progress = 100,
                tempFilePath = tempFilePath,
                contentLength = expectedLength
            )
        )
        return
    }
    
    when {
        totalBytesDownloaded == expectedLength -> {
            // Download completed successfully
            println("DOWNLOAD VALIDATION SUCCESS: Downloaded $totalBytesDownloaded bytes (expected: $expectedLength)")
            success(
                SuccessResponse(
                    response = ByteReadChannel.Empty,
                    status = status.value,
                    headers = headers,
                    contentType = contentType(),
                    timeTaken = timeTaken,
                    isTransferCompleted = true,
                    progress = 100,
                    tempFilePath = tempFilePath,
                    contentLength = expectedLength
                )
            )
        }
        totalBytesDownloaded < expectedLength -> {
            // Incomplete download
            val missingBytes = expectedLength - totalBytesDownloaded
            // Example: 900 bytes downloaded of an expected 1000 gives "Missing 100 bytes."
            val errorMessage = "DOWNLOAD INCOMPLETE: Downloaded $totalBytesDownloaded bytes, expected $expectedLength bytes. Missing $missingBytes bytes."
            println("DOWNLOAD VALIDATION FAILED: $errorMessage")
            error(errorMessage)
        }
        else -> {
            // More data than expected, still reported as success
            val extraBytes = totalBytesDownloaded - expectedLength
            println("DOWNLOAD WARNING: Downloaded $totalBytesDownloaded bytes, expected $expectedLength bytes. Extra $extraBytes bytes downloaded.")
            // The reported `contentLength` is the header value, not the larger count actually
            // downloaded.
            success(
                SuccessResponse(
                    response = ByteReadChannel.Empty,
                    status = status.value,
                    headers = headers,
                    contentType = contentType(),
                    timeTaken = timeTaken,
                    isTransferCompleted = true,
                    progress = 100,
                    tempFilePath = tempFilePath,
                    contentLength = expectedLength
                )
            )
        }
    }
}



/**
 * The whole body is read as decrypted text. It is marked not completed with progress 0, unlike the
 * byte and download variants, which report 100.
 */
suspend fun HttpResponse.toSuccessTextResponse(
    success: suspend (SuccessResponse<String>) -> Unit
) {
    val timeTaken = responseTime.timestamp - requestTime.timestamp
    val data = getBodyAsTextDecrypted()
    success(
        SuccessResponse(
            response = data,
            status = status.value,
            headers = headers,
            contentType = contentType(),
            timeTaken = timeTaken,
            isTransferCompleted = false,
            progress = 0
        )
    )
}

/**
 * Reports a completed transfer without reading the body; the response carries an empty channel.
 */
suspend fun HttpResponse.toSuccessResponseFromDownloadResource(
    success: suspend (SuccessResponse<ByteReadChannel>) -> Unit) {
    val timeTaken = responseTime.timestamp - requestTime.timestamp
    success(
        SuccessResponse(
            response = ByteReadChannel.Empty,
            status = status.value,
            headers = headers,
            contentType = contentType(),
            timeTaken = timeTaken,
            isTransferCompleted = true,
            progress = 100
        )
    )
}
/**
 * The body is handed over as a channel from the decrypting helper, and the transfer is marked
 * completed.
 */
suspend fun HttpResponse.toSuccessBytesResponse(success: suspend (SuccessResponse<ByteReadChannel>) -> Unit) {
    val timeTaken = responseTime.timestamp - requestTime.timestamp
    val data = getBodyAsChannelDecrypted()
    success(
        SuccessResponse(
            response = data,
            status = status.value,
            headers = headers,
            contentType = contentType(),
            timeTaken = timeTaken,
            isTransferCompleted = true,
            progress = 100
        )
    )
}

/**
 * `inline` with `reified` keeps `T` available at run time, so `getBodyDecrypted<T>()` can decode
 * into the concrete type chosen by the caller.
 */
suspend inline fun <reified T : Any> HttpResponse.toSuccessResponse(
    success: suspend (SuccessResponse<T>) -> Unit
) {
    val timeTaken = responseTime.timestamp - requestTime.timestamp
    // A decrypted response is decoded from its decrypted text. Otherwise the call's body is read
    // directly.
    val data = getBodyDecrypted<T>()
    success(
        SuccessResponse(
            response = data,
            status = status.value,
            headers = headers,
            contentType = contentType(),
            timeTaken = timeTaken,
            isTransferCompleted = false,
            progress = 0
        )
    )
}
