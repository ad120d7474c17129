package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.UpdateOrPushNoteRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.json.Json

/**
 * Sends note card updates, either by full replacement with an attachment (PUT) or by partial
 * change (PATCH), to the same notebook-scoped path.
 */
internal class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    override suspend fun updateNote(
        notebookId: String,
        noteCardId: String,
        attachment: String,
        noteRequest: UpdateOrPushNoteRequest,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = "notebooks/$notebookId/notecards/$noteCardId"
        try {
            // The request is serialized before sending so encoding errors reach the same error
            // callback as network errors.
            val jsonString = Json.encodeToString(UpdateOrPushNoteRequest.serializer(), noteRequest)
            val response = putMethod(
                url = url,
                body = { it.request(attachment, jsonString) }
            )
            // Elapsed time in milliseconds between request send and response receipt, e.g. 1200 -
            // 1000 = 200.
            val duration = response.responseTime.timestamp - response.requestTime.timestamp

            // Encrypted responses are decoded from their decrypted body text
            val data = when (response) {
                is DecryptedHttpResponse -> {
                    response.getBodyDecrypted<ZNNoteCard>()
                }

                else -> {
                    val typeInfo = typeInfo<ZNNoteCard>()
                    // A null body makes this cast throw, and the exception goes to the error
                    // callback instead of success.
                    response.call.bodyNullable(typeInfo) as ZNNoteCard
                }
            }

            // Success is reported only after the body has been fully decoded, so callers never
            // receive a partial note card.
            success.invoke(
                SuccessResponse<ZNNoteCard>(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    duration,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any failure in encoding, sending or decoding is reported only through the error
            // callback, so success is never invoked after an exception.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun updateNotePatch(
        notebookId: String,
        noteCardId: String,
        noteRequest: UpdateOrPushNoteRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = "notebooks/$notebookId/notecards/$noteCardId"
        try {
            val jsonString = Json.encodeToString(UpdateOrPushNoteRequest.serializer(), noteRequest)
            // Unlike updateNote, the PATCH carries only the JSON body and no attachment.
            val response = patchMethod(
                url = url,
                body = { it.request(jsonString) }
            )
            val duration = response.responseTime.timestamp - response.requestTime.timestamp

            // Encrypted responses are decoded from their decrypted body text
            val data = when (response) {
                is DecryptedHttpResponse -> {
                    response.getBodyDecrypted<NoteCardStatusResponse>()
                }
                else -> {
                    val typeInfo = typeInfo<NoteCardStatusResponse>()
                    // A null body makes this cast throw, which is routed to the error callback.
                    response.call.bodyNullable(typeInfo) as NoteCardStatusResponse
                }
            }

            success.invoke(
                SuccessResponse<NoteCardStatusResponse>(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    duration,
                    true,
                    100
                )
            )

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
