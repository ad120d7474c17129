package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.ResponseType
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.toSuccessTextResponse
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    override suspend fun getResourceMindMap(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Builds "notecards/{noteCardId}/resources/{resourceId}/mindmap"; ids are appended
            // unencoded, so they must be path-safe.
            val relativePath = buildString {
                append("notecards/")
                append(noteCardId)
                append("/resources/")
                append(resourceId)
                append("/mindmap")
            }
            val httpResponse: HttpResponse = getMethod(relativePath = relativePath) { }
            // Elapsed milliseconds between request and response, e.g. 1200 - 1000 gives 200.
            val performanceTime =
                (httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp)

            // A DecryptedHttpResponse is decoded by hand from its decrypted text, because Ktor's
            // body() would read the raw payload instead.
            val responseData: MindMapResponse = if (httpResponse is DecryptedHttpResponse) {
                // ✅ Use decrypted body as text
                val decryptedText = httpResponse.getDecryptedBodyAsText()
                // ✅ Deserialize JSON to typed object
                try {
                    // A fresh Json instance per call is derived from the defaults with
                    // ignoreUnknownKeys set, so extra server fields do not fail decoding of
                    // MindMapResponse.
                    Json(Json.Default) { ignoreUnknownKeys = true }
                        .decodeFromString(serializer<MindMapResponse>(), decryptedText)
                } catch (e: Exception) {
                    // Decode failures are rewrapped with the target type name and kept as the
                    // cause, then reach the outer catch and the error callback.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${MindMapResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                // Use standard Ktor body deserialization
                httpResponse.body<MindMapResponse>()
            }

            // The response is always reported as cached with cachePercent 100, whatever its
            // origin.
            success.invoke(
                SuccessResponse(
                    data = responseData,
                    statusCode = httpResponse.status.value,
                    headers = httpResponse.headers,
                    contentType = httpResponse.contentType(),
                    responseTime = performanceTime,
                    isResponseFromCache = true,
                    cachePercent = 100
                )
            )
        } catch (exception: Exception) {
            // Every failure, including network, status and decode errors, goes to the error
            // callback instead of propagating.
            NetworkUtil.handleException(exception, error)
        }
    }

    override suspend fun getSanitizedContent(
        notebookId: String,
        noteCardId: String,
        divBlockId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val relativePath = buildString {
                append("notebooks/$notebookId/notecards/$noteCardId")
                append("/sanitize/")
                append(divBlockId)
            }

            // STRING type requests the body as raw text, which toSuccessTextResponse hands to
            // success unparsed.
            val httpResponse: HttpResponse = getMethod(type = ResponseType.STRING, relativePath = relativePath) { }
            httpResponse.toSuccessTextResponse(success)
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    override suspend fun getSanitizedContentForSharedNote(
        noteCardId: String,
        divBlockId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Same sanitize path as above but under "share" with no notebook segment, e.g.
            // "share/notecards/n1/sanitize/d1".
            val relativePath = buildString {
                append("share")
                append("/notecards/")
                append(noteCardId)
                append("/sanitize/")
                append(divBlockId)
            }

            val httpResponse: HttpResponse = getMethod(type = ResponseType.STRING, relativePath = relativePath) { }
            httpResponse.toSuccessTextResponse(success)
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

}
