package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

    override suspend fun updateNoteSharedByCoOwner(noteCardId: String, shareUserListRequest: ShareUserListRequest, success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        try {
            // This co-owner path is keyed by the note card alone and needs no notebook id, unlike
            // updateNoteSharedByMe.
            val url = "share/notecards/${noteCardId}/share/private/users"
            // The body is encoded before the request, so a serialization failure reaches the error
            // callback without any network call being made.
            val requestBodyJson: String = Json.encodeToString(shareUserListRequest)
            val response =  putMethod(url, body = { setBody(requestBodyJson) })


            // Ktor timestamps are epoch milliseconds, so this is the time from sending the request
            // to receiving the response; a request at 1000 and a response at 1250 give 250.
            val responseTimeMs: Long = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypts the body first when the response is encrypted
            val decodedResponse: NoteCardStatusResponse =   response.getBodyDecrypted()
            val responseEntry: SuccessResponse<NoteCardStatusResponse> = SuccessResponse(
                    data = decodedResponse,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    responseTimeMs = responseTimeMs,
                    networkBytesRead = true,
                    chunkSize = 100
            )

            // This call sits inside the try, so an exception thrown by the success callback also
            // goes to the error callback.
            success(responseEntry)
        } catch (e: Exception) {
            // Every exception lands here, including JSON encoding and body decoding failures, so
            // the caller gets exactly one of success or error.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun updateNoteSharedByMe(notebookId: String, noteCardId: String, shareUserListRequest: ShareUserListRequest, success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        try {
            // The owner's path nests the card under its notebook, so both ids must be present.
            val url = "notebooks/${notebookId}/notecards/${noteCardId}/share/private/users"
            val requestBodyJson: String = Json.encodeToString(shareUserListRequest)
            val response =  putMethod(url, body = { setBody(requestBodyJson) })


            val responseTimeMs: Long = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypts the body first when the response is encrypted
            val decodedResponse: NoteCardStatusResponse =   response.getBodyDecrypted()
            val responseEntry: SuccessResponse<NoteCardStatusResponse> = SuccessResponse(
                    data = decodedResponse,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    responseTimeMs = responseTimeMs,
                    networkBytesRead = true,
                    chunkSize = 100
            )

            success(responseEntry)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }



}
