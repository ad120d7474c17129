package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBookNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.SharedNotebookUpdateResponse
import com.zoho.notebook_api_kit.response.UpdateSharedNotebookResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

// Network calls of the notebook API. The share calls send the user list, read the
// response and report success or failure through the callbacks passed in.
class NoteBookNetworkImpl : BaseApiHelper(), NoteBookNetworkRepository {

    /**
     * Path starts with "share/" as the co-owner route, unlike updateNotebookSharedByMe, which uses
     * the owner's route for the same user list.
     */
    override suspend fun updateNotebookByCoOwner(
        notebookId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<SharedNotebookUpdateResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val url = "share/notebooks/$notebookId/share/private/users"
            // The body is sent as a pre-encoded JSON string through the explicit serializer rather
            // than as an object.
            val json = Json.encodeToString(ShareUserListRequest.serializer(), shareUserListRequest)

            // The cast throws ClassCastException if putMethod returns anything else, which the
            // catch below reports through error.
            val response = putMethod(url) {
                setBody(json)
            } as HttpResponse
            // Ktor GMTDate timestamps are epoch milliseconds, so this is the round trip in ms,
            // e.g. a request at 1000 answered at 1250 gives 250.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val responseObject: SharedNotebookUpdateResponse = response.getBodyDecrypted()
            success.invoke(SuccessResponse(responseObject, response.status.value, response.headers, response.contentType(), responseTime, true, 100))
        } catch (e: Exception) {
            // Any failure in building the body, the PUT, the cast or decoding lands here, so
            // success and error are never both called for one request.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun updateNotebookSharedByMe(
        notebookId: String,
        shareUserList: ShareUserListRequest,
        success: suspend (SuccessResponse<UpdateSharedNotebookResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val url = "notebooks/$notebookId/share/private/users"

            val json = Json.encodeToString(ShareUserListRequest.serializer(), shareUserList)

            val response = putMethod(url) {
                setBody(json)
            } as HttpResponse
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // The body is decoded after the status is read, whatever that status is.
            val responseObject: UpdateSharedNotebookResponse = response.getBodyDecrypted()
            success.invoke(SuccessResponse(responseObject, response.status.value, response.headers, response.contentType(), responseTime, true, 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

}
