/*
 * Android-specific implementations of the kit's platform hooks: the wall clock, the platform
 * object, an optional encryption helper, upload bodies for Ktor requests, an OkHttp-backed client
 * factory and the IO dispatcher. Upload bodies stream file contents through a read channel instead
 * of loading them into memory. Both upload helpers read the file length first and send it as
 * Content-Length. The encryption factory depends on AndroidPlatform already holding a context and
 * reporting the library as available.
 */
package com.zoho.notebook_api_kit

import com.zoho.notebook_api_kit.encryption.AndroidEDCEncryptionHelper
import com.zoho.notebook_api_kit.encryption.EDCEncryptionHelper
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.forms.FormPart
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.util.cio.readChannel
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.ConnectionPool

fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

fun getPlatform(): Platform {
    return AndroidPlatform()
}

/**
 * Returns null instead of a helper when AndroidPlatform has no context, when the encryption
 * library is flagged unavailable, or when any Exception is thrown, so callers must handle a
 * missing helper.
 */
fun createEDCEncryptionHelper(znApiConfig: ZNApiConfig): EDCEncryptionHelper? {
    return try {
        val context = AndroidPlatform.context ?: return null
        if (!AndroidPlatform.encryptionLibraryAvailable) return null
        AndroidEDCEncryptionHelper(context, znApiConfig)
    } catch (_: Exception) {
        null
    }
}

/**
 * Sends the file as the raw request body, with type, disposition and length headers appended to
 * the request; java.io.File.length() reports 0 for a missing file.
 */
fun io.ktor.client.request.HttpRequestBuilder.customSetBody(filePath: String, fileName: String, mimeType: String) {
    val file = File(filePath)
    val length = file.length()
    appendMediaHeaders(mimeType, fileName, length, headers)
    val channel = file.readChannel()
    setBody(channel)
}

private fun appendMediaHeaders(
    contentType: String,
    fileName: String,
    length: Long,
    headersBuilder: io.ktor.http.HeadersBuilder
) {
    headersBuilder.append(HttpHeaders.ContentType, contentType)
    // The value is "filename=" followed by fileName exactly as given, with no quoting or escaping.
    headersBuilder.append(HttpHeaders.ContentDisposition, "filename=$fileName")
    headersBuilder.append(HttpHeaders.ContentLength, length.toString())
}

/**
 * Builds a two-part multipart body: a "JSONString" part typed text/json, then an "attachment" part
 * streamed from the file with its own type, disposition and length headers.
 */
fun io.ktor.client.request.HttpRequestBuilder.customSetBodyWithJsonString(
    filePath: String,
    fileName: String,
    mimeType: String,
    jsonString: String
) {
    val file = File(filePath)
    val length = file.length()
    setBody(MultiPartFormDataContent(formData {
        append("JSONString", jsonString, Headers.build { append(HttpHeaders.ContentType, "text/json") })
        append(
            FormPart(
                "attachment",
                file.readChannel(),
                Headers.build {
                    append(HttpHeaders.ContentType, mimeType)
                    append(
                        HttpHeaders.ContentDisposition,
                        "filename=$fileName"
                    )
                    append(HttpHeaders.ContentLength, length.toString())
                }
            )
        )
    }))
}

/**
 * The caller's configuration runs first, then the OkHttp engine settings are applied on top.
 */
fun httpClientTemp(config: HttpClientConfig<*>.() -> Unit): HttpClient {
    return HttpClient(OkHttp) {
        config()
        engine {
            this.config {
                // Keeps up to 10 idle connections alive for 5 minutes each.
                connectionPool(ConnectionPool(10, 5, TimeUnit.MINUTES))
                retryOnConnectionFailure(true)
                connectTimeout(30, TimeUnit.SECONDS)
            }
        }
    }
}

/**
 * Dispatcher intended for blocking IO work such as file and network access.
 */
fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO
