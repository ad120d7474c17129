package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBookNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.SearchResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Each call reports its result only through the success or error callbacks and returns nothing.
 */
class NoteBookNetworkImpl : BaseApiHelper(), NoteBookNetworkRepository {

    override suspend fun searchNotebook(
        query: String,
        limit: Int,
        offset: Int,
        success: suspend (SuccessResponse<SearchResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod("search/notebooks") {
                parameter("query", query)
                parameter("limit", limit)
                parameter("offset", offset)
            }
            // Elapsed request time in the client's timestamp units (milliseconds for ktor's
            // GMTDate), e.g. request at 1000 and response at 1250 gives 250.
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body first when the response is encrypted
            val body = response.getBodyDecrypted<SearchResponse>()
            // success runs inside the try, so an exception thrown by the callback itself is also
            // routed to error.
            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    duration,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Any exception, from the request, decryption or decoding, goes to error, so exactly
            // one of success or error is invoked per call.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun shareNotebook(
        notebookId: String,
        shareUserList: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // notebookId is put into the path as given, with no encoding, so it must not contain '/'
        // or other reserved characters.
        val endPoint = "notebooks/${notebookId}/share/private/users"
        try {
            // The body is serialized to a JSON string up front, so any serialization failure is
            // caught below and reported through error, not success.
            val jsonBody = Json.encodeToString(ShareUserListRequest.serializer(), shareUserList)
            val response = postMethod(endPoint) {
                setBody(jsonBody)
            }
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body first when the response is encrypted
            val body = response.getBodyDecrypted<UserListResponse>()
            success(
                SuccessResponse(
                    body,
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
