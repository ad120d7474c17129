/*
 * Wraps an existing Ktor response so that its body comes from an in-memory decrypted byte array,
 * while status, headers, protocol version, timings, call and coroutine context are copied from the
 * original response.
 */
package com.zoho.notebook_api_kit.encryption

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import kotlin.coroutines.CoroutineContext

class DecryptedHttpResponse(
    originalResponse: HttpResponse,
    private val decryptedData: ByteArray,
) : HttpResponse() {
    /**
     * This channel is built once when the object is created, so reading it consumes it; the
     * accessors below build fresh views on each call.
     */
    @InternalAPI
    override val rawContent: ByteReadChannel = ByteReadChannel(decryptedData)
    override val call: HttpClientCall = originalResponse.call
    override val status: HttpStatusCode = originalResponse.status
    override val version: HttpProtocolVersion = originalResponse.version
    override val requestTime: GMTDate = originalResponse.requestTime
    override val responseTime: GMTDate = originalResponse.responseTime
    override val headers: Headers = originalResponse.headers
    override val coroutineContext: CoroutineContext = originalResponse.coroutineContext

    /**
     * decodeToString always decodes as UTF-8 and ignores any charset named in the copied headers.
     */
    fun getDecryptedBodyAsText(): String = decryptedData.decodeToString()
    fun getDecryptedBodyAsChannel(): ByteReadChannel = ByteReadChannel(decryptedData)
}
