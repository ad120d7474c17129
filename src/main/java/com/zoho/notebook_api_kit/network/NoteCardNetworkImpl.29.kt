package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.NoteCardSharingRequest
import com.zoho.notebook_api_kit.data_classes.UpdateOrPushNoteRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardSharingResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// Note card network calls: sharing a note publicly and pushing a note,
// with their response handling and error reporting.
class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    override suspend fun publicShareNote(
        notebookId: String,
        noteCardId: String,
        noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (success: SuccessResponse<NoteCardSharingResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit
    ) {
        // Both ids are inserted into the path as given, so they must already be path-safe.
        val path = "notebooks/$notebookId/notecards/$noteCardId/share"
        try {
            val jsonBody = Json.encodeToString(noteCardSharingRequest)
            val response = postMethod(path, bodyFun = {
                setBody(jsonBody)
            })

            // Round-trip time in milliseconds between request and response timestamps; a request
            // sent at 1000 and answered at 1250 gives 250.
            val latency = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted responses are parsed from their decrypted text, others through the regular body
            val responseData: NoteCardSharingResponse = response.getBodyDecrypted<NoteCardSharingResponse>()

            // The success callback runs inside the try block, so an exception it throws is also
            // caught and reported through the error callback.
            success(
                SuccessResponse(
                    data = responseData,
                    code = response.status.value,
                    headers = response.headers,
                    accesstoken = response.contentType(),
                    latency = latency,
                    isSuccessful = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            // Every failure, including encoding, transport and decryption errors, goes to the
            // error callback instead of propagating to the caller.
            NetworkUtil.handleException(e, error)
        }

    }

    override suspend fun pushNote(
        noteCardId: String, predictNotebook: Boolean,
        noteRequest: UpdateOrPushNoteRequest, attachment: String, success: suspend (success: SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val path = "notecards/$noteCardId/push"
        try {
            // The body is encoded before the request is built, so a serialization failure is
            // reported without any network call.
            val jsonBody = Json.encodeToString(noteRequest)
            // The predict-notebook flag and attachment are sent as query parameters next to the
            // JSON body, so they are not part of the encoded request.
            val response = putMethod(path, bodyFun = {
                setBody(jsonBody)
                parameter(PREDICT_NOTEBOOK, predictNotebook)
                parameter(ATTACHMENT, attachment)
            })

            val latency = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted responses are parsed from their decrypted text, others through the regular body
            val responseData: ZNNoteCard = response.getBodyDecrypted<ZNNoteCard>()

            // Progress is always reported as 100 because this is only reached after the whole body
            // has been read and parsed.
            success(
                SuccessResponse(
                    data = responseData,
                    code = response.status.value,
                    headers = response.headers,
                    accesstoken = response.contentType(),
                    latency = latency,
                    isSuccessful = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

}
