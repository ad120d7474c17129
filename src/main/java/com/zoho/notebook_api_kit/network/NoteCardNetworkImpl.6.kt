package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.MoveCopyRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// Note card network calls: copying a note card to another notebook, or copying
// a shared note card into a notebook, by posting a move/copy request and passing
// the parsed response to the success callback or the failure to the error callback.
class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    override suspend fun copyNote(
        notebookId: String,
        noteCardId: String,
        targetNotebookId: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The IDs go into the path without escaping, so a caller must pass IDs that are safe in a
        // URL path.
        val url = "notebooks/$notebookId/notecards/$noteCardId/opts/copy"

        try {
            // The request body is encoded to a JSON string before the request is built, so an
            // encoding failure prevents the request from being sent at all.
            val body = Json.encodeToString(MoveCopyRequest(targetNotebookId))
            val response: HttpResponse = postMethod(url) {
                setBody(body)
            }

            // Ktor timestamps are epoch milliseconds, so the difference is the round trip in ms;
            // for example 1500 minus 1200 gives 300.
            val processTimeMS = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted responses carry their body as already decrypted text
            val responseBody = if (response is DecryptedHttpResponse) {
                // For decrypted responses, deserialize from the decrypted JSON string
                val decryptedJson = response.decryptedBodyAsText
                try {
                    // Json that tolerates unknown keys in the decrypted body
                    val json = Json(from = Json.Default) {
                        // Unknown fields in the decrypted body are skipped instead of failing the
                        // decode. The other settings come from Json.Default.
                        ignoreUnknownKeys = true
                    }
                    json.decodeFromString<ZNNoteCard>(decryptedJson)
                } catch (e: Exception) {
                    // The decode failure is rewrapped with its cause kept. It still lands in the
                    // outer catch, so callers see it only through the error callback.
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${ZNNoteCard::class.simpleName}: ${e.message}", e)
                }
            } else {
                // Use Ktor's standard deserialization with type information
                val typeInfo = typeInfo<ZNNoteCard>()
                // A null body makes this cast throw, so an empty response goes to the error
                // callback rather than reaching success with null data.
                response.call.bodyNullable(typeInfo) as ZNNoteCard
            }

            // This call is inside the try, so an exception thrown by the success callback itself
            // is also passed to the error callback.
            success(
                SuccessResponse(
                    data = responseBody,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    processTimeMs = processTimeMS,
                    isCached = true,
                    cachedForInMinutes = 100
                )
            )
        } catch (e: Exception) {
            // Every failure, from encoding, the request, decoding or the cast, ends here. Success
            // is then never called, so each call invokes exactly one callback.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun copyNoteSharedToMe(
        noteCardId: String,
        targetNotebookId: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // A note card shared to the user is addressed without a source notebook, so only the card
        // ID and target notebook are needed.
        val url = "share/notecards/$noteCardId/opts/copy"

        try {
            val body = Json.encodeToString(MoveCopyRequest(targetNotebookId))
            val response: HttpResponse = postMethod(url) {
                setBody(body)
            }

            val processTimeMS = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted responses carry their body as already decrypted text
            val responseBody = if (response is DecryptedHttpResponse) {
                // For decrypted responses, deserialize from the decrypted JSON string
                val decryptedJson = response.decryptedBodyAsText
                try {
                    // Json that tolerates unknown keys in the decrypted body
                    val json = Json(from = Json.Default) {
                        ignoreUnknownKeys = true
                    }
                    json.decodeFromString<ZNNoteCard>(decryptedJson)
                } catch (e: Exception) {
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${ZNNoteCard::class.simpleName}: ${e.message}", e)
                }
            } else {
                // Use Ktor's standard deserialization with type information
                val typeInfo = typeInfo<ZNNoteCard>()
                response.call.bodyNullable(typeInfo) as ZNNoteCard
            }

            success(
                SuccessResponse(
                    data = responseBody,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    processTimeMs = processTimeMS,
                    isCached = true,
                    cachedForInMinutes = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
