package com.zoho.notebook_api_kit.network

import com.zoho.notebook.zlog.dao.RequestBodyWriter
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.DecryptedJsonConfig
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardRequest
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Ktor-backed note card commits. Each call reports its outcome through exactly one of its
 * callbacks, except for request encoding failures.
 */
class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    // COMMIT ========================================================================

    override suspend fun commitNote(
        noteCardId: String,
        noteCardRequest: NoteCardRequest,
        attachment: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = "notecards/${noteCardId}/commit"
        // Encoding runs before the try, so a serialization failure here reaches the caller
        // directly instead of the error callback.
        val jsonBody = Json.encodeToString(noteCardRequest)
        try {
            val reqBodyWriter = RequestBodyWriter(jsonBody, attachment, 7)

            val httpResult = putMethod(url, block = reqBodyWriter) as HttpResponse
            // Elapsed time is the difference of the two timestamps. For example, a request at 1200
            // and a response at 1500 give 300.
            val responseTimeMs = (httpResult.responseTime.timestamp - httpResult.requestTime.timestamp)

            // Encrypted responses are decoded from their decrypted text, others through Ktor
            val data = if (httpResult is DecryptedHttpResponse) {
                val decryptedJson = httpResult.decryptedBodyAsText
                try {
                    // Decrypted text is parsed with DecryptedJsonConfig rather than the default
                    // Json settings used for encoding the request.
                    Json(
                        builderAction = DecryptedJsonConfig
                    ).decodeFromString<ZNNoteCard>(decryptedJson)
                } catch (e: Exception) {
                    // Rewrapping names the target type in the message; the outer catch still sends
                    // this to the error callback, not to the caller.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${ZNNoteCard::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                // A null body fails this cast, and the outer catch routes that to the error
                // callback, so success never receives a null card.
                httpResult.call.bodyNullable(
                    typeInfo<ZNNoteCard>()
                ) as ZNNoteCard
            }

            val response: SuccessResponse<ZNNoteCard> = SuccessResponse(
                data = data,
                statusCode = httpResult.status.value,
                headers = httpResult.headers,
                contentType = httpResult.contentType(),
                responseTimeMs = responseTimeMs,
                status = true,
                statusValue = 100
            )

            // This call sits inside the try, so an exception thrown by the success callback is
            // also handed to the error callback.
            success(response)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun commitShareNote(
        noteCardId: String,
        noteCardRequest: NoteCardRequest,
        attachment: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Same flow as commitNote, but under the share path and with its own RequestBodyWriter
        // argument; keep the two methods in step when changing either.
        val url = "share/notecards/${noteCardId}/commit"
        val jsonBody = Json.encodeToString(noteCardRequest)
        try {
            val reqBodyWriter = RequestBodyWriter(jsonBody, attachment, 12)

            val httpResult = putMethod(url, block = reqBodyWriter) as HttpResponse
            val responseTimeMs = (httpResult.responseTime.timestamp - httpResult.requestTime.timestamp)
            val data = if (httpResult is DecryptedHttpResponse) {
                val decryptedJson = httpResult.decryptedBodyAsText
                try {
                    Json(
                        builderAction = DecryptedJsonConfig
                    ).decodeFromString<ZNNoteCard>(decryptedJson)
                } catch (e: Exception) {
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${ZNNoteCard::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                httpResult.call.bodyNullable(
                    typeInfo<ZNNoteCard>()
                ) as ZNNoteCard
            }

            val response: SuccessResponse<ZNNoteCard> = SuccessResponse(
                data = data,
                statusCode = httpResult.status.value,
                headers = httpResult.headers,
                contentType = httpResult.contentType(),
                responseTimeMs = responseTimeMs,
                status = true,
                statusValue = 100
            )

            success(response)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
