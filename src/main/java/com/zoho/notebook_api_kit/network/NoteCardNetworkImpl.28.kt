package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.UpdateOrPushNoteRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.APICustomSortResponse
import com.zoho.notebook_api_kit.response.APIMoveNoteInGroupRequest
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Both calls report through callbacks; each call invokes at most one of success or error, unless
 * the error handler itself throws.
 */
internal class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    override suspend fun moveNoteInGroup(
        notebookId: String,
        collectionId: String,
        apiMoveNoteInGroupRequest: APIMoveNoteInGroupRequest,
        success: suspend (SuccessResponse<APICustomSortResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The ids are appended as given, without URL encoding, so they must not contain path
        // separators.
        val path = buildString {
            append("notebooks/")
            append(notebookId)
            append("/notecards/collections/")
            append(collectionId)
            append("/opts/move")
        }
        try {
            // The body is encoded to a string up front so the request sends exactly this JSON
            // text.
            val bodyString = Json.encodeToString(APIMoveNoteInGroupRequest.serializer(), apiMoveNoteInGroupRequest)
            // This call pins the v2 API path, unlike the patch call, which uses the helper's
            // default version.
            val response = postMethod(path, apiVersion = "api/v2/", body = {
                contentType(ContentType.Application.Json)
                setBody(bodyString)
            })
            // Round-trip time in milliseconds, e.g. a request at 1000 and a response at 1250 gives
            // 250.
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            // An encrypted response has no usable raw body, so it is decoded from the decrypted
            // text; other responses go through the client's content negotiation.
            val body: APICustomSortResponse = if (response is DecryptedHttpResponse) {
                val decryptedBodyAsText = response.decryptedBodyAsText
                try {
                    // Unknown keys are ignored so extra fields sent by the server do not fail
                    // decoding.
                    Json{
                        ignoreUnknownKeys = true
                    }.decodeFromString(decryptedBodyAsText)
                } catch (e: Exception) {
                    // Wrapping the parse failure keeps the target type in the message and sends it
                    // to the same error callback as network failures.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to " +
                            APICustomSortResponse::class.simpleName + ": " + e.message,
                        e
                    )
                }
            } else {
                response.body()
            }
            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    time,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Every failure, including decoding and an exception thrown by the success callback,
            // reaches the error callback instead of propagating.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun patchUpdateNoteSharedToMe(
        noteCardId: String,
        noteRequest: UpdateOrPushNoteRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val path = "share/notecards/" + noteCardId
        try {
            val bodyString = Json.encodeToString(UpdateOrPushNoteRequest.serializer(), noteRequest)
            val response =
                patchMethod(path, body = {
                    contentType(ContentType.Application.Json)
                    setBody(bodyString)
                })
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            val body: NoteCardStatusResponse = if (response is DecryptedHttpResponse) {
                val decryptedBodyAsText = response.decryptedBodyAsText
                try {
                    Json{
                        ignoreUnknownKeys = true
                    }.decodeFromString(decryptedBodyAsText)
                } catch (e: Exception) {
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to " +
                            NoteCardStatusResponse::class.simpleName + ": " + e.message,
                        e
                    )
                }
            } else {
                response.body()
            }
            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    time,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
