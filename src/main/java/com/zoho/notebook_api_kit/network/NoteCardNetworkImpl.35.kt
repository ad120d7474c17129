package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.OrgShareModel
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

class NoteCardNetworkImpl(

) : BaseApiHelper(), NoteCardNetworkRepository {

    override suspend fun shareNoteToOrgByMe(
        notebookId: String,
        noteCardId: String,
        orgShareModel: OrgShareModel,
        success: suspend (SuccessResponse<OrgShareModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = "notebooks/$notebookId/notecards/$noteCardId/share"
        try {
            // The model is encoded to a JSON string here instead of being passed to setBody, so
            // the request body does not depend on the client's content negotiation.
            val body = Json.encodeToString(OrgShareModel.serializer(), orgShareModel)
            val response = postMethod(url) {
                setBody(body)
            }
            // Duration in milliseconds, taken from the response's request and response timestamps;
            // for example 1500 - 1200 gives 300.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others through the client
            val data = response.getBodyDecrypted<OrgShareModel>()
            success.invoke(
                SuccessResponse(
                    data = data,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    responseTimeInMs = responseTime,
                    true,
                    100
                ))
        } catch (e: Exception) {
            // Every exception, including a failed decode of the body, is passed to
            // NetworkUtil.handleException, so success is never invoked after a failure.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun trashNoteCards(
        notebookId: String,
        noteCardIds: List<String>,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The ids go in the body rather than the path, so one call trashes several note cards from
        // the same notebook.
        val url = "notebooks/$notebookId/notecards"
        try {
            val response = deleteMethod(url) {
                // The note card ids are sent as the body of a DELETE request, so the client must
                // be able to serialize a List<String>.
                setBody(noteCardIds)
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others through the client
            val data = response.getBodyDecrypted<NoteCardListResponse>()
            success.invoke(
                SuccessResponse(
                    data = data,
                    statusCode = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    responseTimeInMs = responseTime,
                    true,
                    100
                ))
        } catch (e: Exception) {
            // As with sharing, failures go only to the error callback.
            NetworkUtil.handleException(e, error)
        }
    }
}
