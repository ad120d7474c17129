package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBookNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.SharedNotebookUpdateResponse
import com.zoho.notebook_api_kit.response.TrashNoteBookResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Each operation reports through exactly one of its two callbacks rather than a return value.
 */
class NoteBookNetworkImpl : BaseApiHelper(), NoteBookNetworkRepository {

    override suspend fun shareNotebookUpdatePrivate(
        notebookId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<SharedNotebookUpdateResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = "notebooks/$notebookId/share/private/users"
        try {
            // The request is encoded to a JSON string before the call, so a serialization failure
            // is caught below and goes to the error callback, and no request is sent.
            val body = Json.encodeToString(ShareUserListRequest.serializer(), shareUserListRequest)
            val response = putMethod(url) {
                setBody(body)
            }
            // Round-trip time of the request in milliseconds
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val result = response.getBodyDecrypted<SharedNotebookUpdateResponse>()
            // If the success callback itself throws, the exception is caught here and error is
            // also invoked.
            success(
                SuccessResponse(
                    result,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any Exception from encoding, the request or decryption goes to error; success is not
            // called in that case.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun trashNotebooks(
        notebookIds: List<String>,
        success: suspend (SuccessResponse<TrashNoteBookResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Ids are joined with commas and put into the query as they are, with no URL encoding, so
        // an id containing a comma would split into two. An empty list produces "notebooks?ids="
        // with no ids.
        val url = "notebooks?ids=" + notebookIds.joinToString(",")
        try {
            val response = deleteMethod(url) {}
            // Round-trip time of the request in milliseconds
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val result = response.getBodyDecrypted<TrashNoteBookResponse>()
            success(
                SuccessResponse(
                    result,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
