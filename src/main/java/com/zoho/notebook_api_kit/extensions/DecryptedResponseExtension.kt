package com.zoho.notebook_api_kit.extensions

import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.contentType
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Json settings for bodies read from a [DecryptedHttpResponse]; keys the models do not declare are
 * skipped.
 */
val DecryptedJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
    explicitNulls = false
}

@PublishedApi
internal val decryptedJson = Json(builderAction = DecryptedJsonConfig)

/**
 * Decodes the decrypted text of a [DecryptedHttpResponse]; any other response is read through the
 * call's content negotiation.
 */
suspend inline fun <reified T> HttpResponse.getBodyDecrypted(): T {
    return if (this is DecryptedHttpResponse) {
        decryptedJson.decodeFromString<T>(getDecryptedBodyAsText())
    } else {
        call.body<T>()
    }
}

suspend fun HttpResponse.getBodyAsTextDecrypted(): String {
    return if (this is DecryptedHttpResponse) getDecryptedBodyAsText() else bodyAsText()
}

suspend fun HttpResponse.getBodyAsChannelDecrypted(): ByteReadChannel {
    return if (this is DecryptedHttpResponse) getDecryptedBodyAsChannel() else bodyAsChannel()
}

/**
 * The whole response as a completed [SuccessResponse], its body decoded with [getBodyDecrypted].
 */
suspend inline fun <reified T> HttpResponse.toResponse(): SuccessResponse<T> = SuccessResponse(
    getBodyDecrypted<T>(), status.value, headers, contentType(),
    responseTime.timestamp - requestTime.timestamp, true, 100
)
