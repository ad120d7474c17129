package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

// Suspend calls that fetch a note card's shared mind map and the users a note card
// is shared with by the current user.
class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    override suspend fun getSharedResourceMindMap(
            noteCardId: String,
            resourceId: String,
            success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
            error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val url = "share/notecards/$noteCardId/resources/$resourceId/mindmap"
            val httpResponse = getMethod(url) {}
            // Elapsed time is the response timestamp minus the request timestamp, e.g. 1200 - 950
            // gives 250 ms.
            val duration = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // A decrypted response carries its plaintext separately, so it is parsed with
            // kotlinx.serialization here. Other responses go through Ktor's body conversion.
            val body = if (httpResponse is DecryptedHttpResponse) {
                try {
                    // Ignoring unknown keys lets the response carry fields that MindMapResponse
                    // does not declare without failing the decode.
                    Json { ignoreUnknownKeys = true }.decodeFromString<MindMapResponse>(httpResponse.decryptedBodyAsText)
                } catch (e: Exception) {
                    // Wrapping the decode failure as IllegalArgumentException keeps the cause, so
                    // the outer catch hands it to NetworkUtil.handleException like any other
                    // failure.
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${MindMapResponse::class.simpleName}: ${e.message}", e)
                }
            } else {
                httpResponse.call.body<MindMapResponse>()
            }
            // The status code, headers and content type are passed along unchanged next to the
            // parsed body.
            success(
                    SuccessResponse(
                            data = body,
                            requestStatusCode = httpResponse.status.value,
                            header = httpResponse.headers,
                            contentType = httpResponse.contentType(),
                            timeTookInMillis = duration,
                            isSuccess = true,
                            100
                    )
            )
        } catch (e: Exception) {
            // Every exception from the request, decoding or the success callback itself ends here,
            // so callers get the error callback instead of a throw.
            NetworkUtil.handleException(e, error)
        }
    }
    override suspend fun getUsersFromNoteSharedByMe(
            notebookId: String,
            noteCardId: String,
            success: suspend (SuccessResponse<UserListResponse>) -> Unit,
            error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val url = "notebooks/$notebookId/notecards/$noteCardId/share/private/users"
            val httpResponse = getMethod(url) {}
            val duration = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // Decoding follows the same rule as getSharedResourceMindMap: decrypted text is parsed
            // directly, anything else goes through Ktor.
            val body = if (httpResponse is DecryptedHttpResponse) {
                try {
                    Json { ignoreUnknownKeys = true }.decodeFromString<UserListResponse>(httpResponse.decryptedBodyAsText)
                } catch (e: Exception) {
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${UserListResponse::class.simpleName}: ${e.message}", e)
                }
            } else {
                httpResponse.call.body<UserListResponse>()
            }
            success(
                    SuccessResponse(
                            data = body,
                            requestStatusCode = httpResponse.status.value,
                            header = httpResponse.headers,
                            contentType = httpResponse.contentType(),
                            timeTookInMillis = duration,
                            isSuccess = true,
                            100
                    )
            )
        } catch (e: Exception) {
            // An exception thrown by the success callback also lands here and is reported through
            // error.
            NetworkUtil.handleException(e, error)
        }
    }
}
