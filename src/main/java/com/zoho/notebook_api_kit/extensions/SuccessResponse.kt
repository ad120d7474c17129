/*
 * Wraps a result of type T with its HTTP status, headers, content type, timing and transfer
 * progress; when only the result is given, status and time default to -1.
 */
package com.zoho.notebook_api_kit.extensions

import io.ktor.http.ContentType
import io.ktor.http.Headers

data class SuccessResponse<out T>(
    val response: T,
    val status: Int = -1,
    val headers: Headers = Headers.Empty,
    val contentType: ContentType? = ContentType.Any,
    val timeTaken: Long = -1,
    val isTransferCompleted: Boolean = false,
    val progress: Int = 0,
    val tempFilePath: String? = null,
    val contentLength: Long? = null
)
