package com.zoho.notebook_api_kit.network

import android.content.Context
import com.zoho.notebook_api_kit.data_classes.EventRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.extensions.toSuccessTextResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.SyncEventResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json

// Implements the network repository. These calls fetch shared sync events and
// shared note card HTML, decode their responses and report success or failure
// through the supplied callbacks.
class NetworkImpl private constructor(
    context: Context? = null
) : BaseApiHelper(context), NetworkRepository {

    private fun shareSyncEventsBlock(
        limit: Int,
        eventRequestJson: String
    ): io.ktor.client.request.HttpRequestBuilder.() -> kotlin.Unit {
        // The returned block runs only when the request is built, so it captures limit and the
        // already-encoded body.
        return {
            // The page size travels as a "limit" header, not as a query parameter or inside the
            // JSON body.
            header("limit", limit)
            contentType(io.ktor.http.ContentType.Application.Json)
            setBody(eventRequestJson)
        }
    }

    private fun sharedNoteCardZipBlock(
        format: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit
    ): io.ktor.client.request.HttpRequestBuilder.() -> kotlin.Unit {
        return {
            contentType(ContentType.Application.Any)
            header("share-note-card-format", format)
        }
    }

    private fun sharedNoteCardTextBlock(
        format: String
    ): io.ktor.client.request.HttpRequestBuilder.() -> kotlin.Unit {
        return {
            contentType(ContentType.Application.Json)
            header("share-note-card-format", format)
        }
    }

    override suspend fun getShareSyncItems(
        eventRequest: EventRequest,
        limit: Int,
        success: suspend (SuccessResponse<SyncEventResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val body = Json.encodeToString(EventRequest.serializer(), eventRequest)

            val block: HttpRequestBuilder.() -> Unit = shareSyncEventsBlock(limit, body)

            val response = postMethod("sync/shareevents", block = block)

            // Calculate response time
            val requestTime = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted responses are decoded from decryptedBodyAsText instead of body(), so the
            // JSON is read from the decrypted text rather than through the client's own body
            // conversion.
            val responseData = if (response is com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse) {
                val jsonString = response.decryptedBodyAsText
                try {
                    // Unknown keys are ignored and lenient parsing is allowed, but
                    // coerceInputValues is off, so a null or invalid value for a non-null field
                    // fails decoding instead of falling back to a default.
                    val customJson = Json { 
                        isLenient = true
                        ignoreUnknownKeys = true
                        coerceInputValues = false
                    }
                    customJson.decodeFromString<SyncEventResponse>(jsonString)
                } catch (e: Exception) {
                    // Wrapping keeps the cause. The outer catch still routes this to the error
                    // callback, so success is never invoked with partial data.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${SyncEventResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                response.body<SyncEventResponse>()
            }
            val successResponse = SuccessResponse(
                data = responseData,
                code = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                responseTime = requestTime,
                status = true,
                100
            )

            success.invoke(successResponse)

        } catch (e: Exception) {
            // Any failure, including serializing the request, reaches the error callback, so each
            // call ends in exactly one of success or error.
            NetworkUtil.handleException(e, error)
        }
    }

    // Notecard HTML API
    override suspend fun getSharedNoteCardHtml(
        noteCardId: String,
        format: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        zipSuccess: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endPoint = "share/notecards/$noteCardId/html"

        try {
            // Only the exact, case-sensitive value "zip" gets a binary response. Every other
            // format, including "ZIP", is read as text.
            if (format == "zip") {
                // Binary response for ZIP format
                val block: HttpRequestBuilder.() -> Unit = sharedNoteCardZipBlock(format, zipSuccess)

                val response = getMethod(
                    endPoint = endPoint,
                    block = block
                )
                
                response.toSuccessBytesResponse(zipSuccess)
            } else {
                // Text response for any other format
                val block: HttpRequestBuilder.() -> Unit =
                    sharedNoteCardTextBlock(format)

                val response = getMethod(
                    endPoint = endPoint,
                    block = block
                )
                
                response.toSuccessTextResponse(success)
            }
        } catch (e: Exception) {
            // A failed request or a failed body conversion in either branch is reported through
            // error.
            NetworkUtil.handleException(e, error)
        }
    }

}
