package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBookNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// Notebook share-to-user calls (co-owner and private share). Each call posts the share
// list, reads the response into a UserListResponse and reports success or failure to
// the given callbacks.
class NoteBookNetworkImpl(): BaseApiHelper(), NoteBookNetworkRepository {

    /**
     * Posts under the "share/" path prefix. shareNotebookCreatePrivate posts to the same route
     * without that prefix.
     */
    override suspend fun shareNotebookByCoOwner(
        notebookId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The share list is encoded to a JSON string before it is set as the body.
            val response = postMethod(
                "share/notebooks/$notebookId/share/private/users",
                body = { setBody(Json.encodeToString(shareUserListRequest)) }
            )
            // Network time is the span between the request and response timestamps, in the same
            // units as those timestamps. For example, a request at 1000 and a response at 1250
            // gives 250.
            val diff = response.responseTime.timestamp - response.requestTime.timestamp
            // The body is read through getBodyDecrypted, which is why the success response below
            // is marked isEncrypted = true.
            val userListResponse = response.getBodyDecrypted<UserListResponse>()
            success.invoke(
                SuccessResponse(
                    data = userListResponse, statusCode =  response.status.value,
                    headers = response.headers, contentType = response.contentType(),
                    networkTime = diff,
                    isEncrypted =  true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any exception, whether from the post, the decrypt or the success callback itself, is
            // handed to NetworkUtil.handleException with the error callback. Because of this,
            // success and error can both be invoked for one call.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun shareNotebookCreatePrivate(
        notebookId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ){
        try {
            val response = postMethod(
                "notebooks/$notebookId/share/private/users",
                body = { setBody(Json.encodeToString(shareUserListRequest)) }
            )
            val diff = response.responseTime.timestamp - response.requestTime.timestamp
            val userListResponse = response.getBodyDecrypted<UserListResponse>()
            success.invoke(
                SuccessResponse(
                    data = userListResponse, statusCode =  response.status.value,
                    headers = response.headers, contentType = response.contentType(),
                    networkTime = diff,
                    isEncrypted =  true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
