package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardRequest
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Repository calls for creating note cards inside notebooks or collections shared with the current
 * user. Both methods report through the success or error callbacks and do not return a value.
 */
class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    /**
     * Posts a note card to a notebook shared with the user. The attachment, the JSON body and the
     * predictNotebook flag all go through setEncryptionOptions.
     */
    override suspend fun createNoteInsideNoteBookSharedToMe(
        notebookId: String,
        attachment: String,
        noteCardRequest: NoteCardRequest,
        predictNotebook: Boolean,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endPoint = "share/notebooks/$notebookId/notecards"
        try {
            // The request is serialized to a JSON string before the call, so a serialization
            // failure also reaches the catch block and the error callback.
            val body = Json.encodeToString(NoteCardRequest.serializer(), noteCardRequest)
            // The cast throws if postMethod returns something other than an HttpResponse. That
            // exception is caught below and sent to the error callback.
            val res = postMethod(endPoint) {
                setEncryptionOptions(
                    attachment, body, predictNotebook
                )
            } as HttpResponse
            // Gives the round trip in milliseconds from Ktor timestamps. For example, a request at
            // 1000 and a response at 1250 gives 250.
            val responseTime = res.responseTime.timestamp - res.requestTime.timestamp
            // A DecryptedHttpResponse needs getBodyDecrypted, because the plain body() would read
            // the raw payload.
            val encResponse = if (res is DecryptedHttpResponse) {
                // Use decrypted JSON configuration for deserialization
                res.getBodyDecrypted<ZNNoteCard>()
            } else {
                res.body<ZNNoteCard>()
            }
            success(
                SuccessResponse(
                    data = encResponse,
                    statusCode = res.status.value,
                    headers = res.headers,
                    contentType = res.contentType(),
                    responseTime = responseTime,
                    isResponseEncrypted = true,
                    100
                )
            )
        } catch (exception: Exception) {
            // Any Exception, including network, cast and decoding failures, is routed to the error
            // callback instead of being thrown to the caller.
            NetworkUtil.handleException(exception, error)
        }
    }

    /**
     * This is the same flow as the notebook variant, but it targets a collection shared with the
     * user.
     */
    override suspend fun createNoteInsideCollectionSharedToMe(
        collectionId: String,
        attachment: String,
        noteCardRequest: NoteCardRequest,
        predictNotebook: Boolean,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endPoint = "share/collections/$collectionId/notecards"
        try {
            val body = Json.encodeToString(NoteCardRequest.serializer(), noteCardRequest)
            val res = postMethod(endPoint) {
                setEncryptionOptions(
                    attachment, body, predictNotebook
                )
            } as HttpResponse
            val responseTime = res.responseTime.timestamp - res.requestTime.timestamp
            val encResponse = if (res is DecryptedHttpResponse) {
                // Use decrypted JSON configuration for deserialization
                res.getBodyDecrypted<ZNNoteCard>()
            } else {
                res.body<ZNNoteCard>()
            }
            success(
                SuccessResponse(
                    data = encResponse,
                    statusCode = res.status.value,
                    headers = res.headers,
                    contentType = res.contentType(),
                    responseTime = responseTime,
                    isResponseEncrypted = true,
                    100
                )
            )
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }
}
